/*
 * Presents voicer filter options as titled groups in a list and reports the chosen index of each
 * group when confirm is tapped. The caller fills the groups through loadFilterData, and the
 * adapter reports each selection together with its group's title. The dialog keeps the latest
 * index per group in four fields. Confirm passes those four indexes to the VoicerFilterListener
 * and closes, and without a listener it does nothing. Tapping the top space or outside closes the
 * dialog without reporting anything.
 */
package com.eltalin.momo.controller.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.VoicerFilterAdapter;
import com.eltalin.momo.model.entry.VoicerFilterOptionsResult;
import com.eltalin.momo.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class VoicerFilterDialog extends CustomDialogFragment {

    /**
     * One titled section of options. Its title is both the label shown and the key that routes a
     * selection to one of the index fields.
     */
    public class FilterGroup{
        private String title;
        private List<VoicerFilterOptionsResult.FilterData.Option> options;

        public List<VoicerFilterOptionsResult.FilterData.Option> getOptions() {
            return options;
        }

        public void setOptions(List<VoicerFilterOptionsResult.FilterData.Option> options) {
            this.options = options;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    private ListView optionList;
    private VoicerFilterAdapter adapter;
    /**
     * Filled by loadFilterData and handed to the adapter when the view is built.
     */
    private List<FilterGroup> groups = new ArrayList<>();

    public interface VoicerFilterListener{
        public void onFilterConfirmed(int head,int age,int tariff ,int address);
    }

    /**
     * Last selected option index for each group. Each stays 0 until the adapter reports a
     * selection, and confirm sends the values as they are.
     */
    int titleIndex;
    int ageIndex;
    int tariffIndex;
    int addressIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTransparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_voicer_filter, container);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        optionList = (ListView) v.findViewById(R.id.dialog_voicer_fliter_listview);
        adapter = new VoicerFilterAdapter(getActivity(),groups);
        optionList.setAdapter(adapter);

        v.findViewById(R.id.dialog_voicer_fliter_top_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        v.findViewById(R.id.dialog_voicer_fliter_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Arguments follow the interface order: the title index as head, then age,
                    // tariff and address.
                    listener.onFilterConfirmed(titleIndex,ageIndex,tariffIndex,addressIndex);
                    dismiss();
                }
            }
        });

        adapter.setListener(new VoicerFilterAdapter.OnOptionSelectListener() {
            @Override
            public void onOptionSelected(int index, String groupTitle) {
                // Compares against the exact titles set in loadFilterData, so a title changed
                // there must also be changed here. A title that matches none of them changes
                // nothing.
                if(groupTitle.equals("头衔")){
                    titleIndex = index;
                }
                else if(groupTitle.equals("年龄")){
                    ageIndex = index;
                }
                else if(groupTitle.equals("资费设置")){
                    tariffIndex = index;
                }
                else if(groupTitle.equals("地域选择")){
                    addressIndex = index;
                }
            }
        });
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stretch the dialog to the full screen width, keeping its height
        getDialog().getWindow().setLayout(DisplayUtil.getScreenWidth(getActivity()),getDialog().getWindow().getAttributes().height);
    }

    /**
     * Appends up to four groups in a fixed order: title, age, tariff, address. Any group whose
     * option list is null is skipped, and a null filterData adds none. For example, data with only
     * age and address options gives two groups, in that order. Each call adds to the groups
     * already present.
     */
    public void loadFilterData(VoicerFilterOptionsResult.FilterData filterData){

        if(filterData != null){
            List<VoicerFilterOptionsResult.FilterData.Option> opts = filterData.getTitle();
            if(opts != null){
                FilterGroup group = new FilterGroup();
                group.setOptions(opts);
                group.setTitle("头衔");
                groups.add(group);
            }

            opts = filterData.getAge();
            if(opts != null){
                FilterGroup group = new FilterGroup();
                group.setOptions(opts);
                group.setTitle("年龄");
                groups.add(group);
            }

            opts = filterData.getTariff();
            if(opts != null){
                FilterGroup group = new FilterGroup();
                group.setOptions(opts);
                group.setTitle("资费设置");
                groups.add(group);
            }

            opts = filterData.getAddress();
            if(opts != null){
                FilterGroup group = new FilterGroup();
                group.setOptions(opts);
                group.setTitle("地域选择");
                groups.add(group);
            }
        }

    }

    public VoicerFilterListener getListener() {
        return listener;
    }

    public void setFilterListener(VoicerFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Set through setFilterListener. While it is null, the confirm button does nothing.
     */
    VoicerFilterListener listener;
}
