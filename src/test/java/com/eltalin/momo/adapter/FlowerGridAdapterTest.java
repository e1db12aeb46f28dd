package com.eltalin.momo.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.eltalin.momo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowerGridAdapterTest {

    @Test
    public void itemShowsFlowerCountAndPriceFromItsLayout() {
        FlowerGridAdapter adapter = new FlowerGridAdapter(RuntimeEnvironment.getApplication());
        assertEquals(8, adapter.getCount());
        View item = adapter.getView(2, null, null);
        assertEquals("30", ((TextView) item.findViewById(R.id.chat_flower_number)).getText().toString());
        assertEquals("30", ((TextView) item.findViewById(R.id.chat_ucoin_number)).getText().toString());
        assertEquals("30", item.getTag());
    }
}
