/*
 * Fragment base that keeps an author id and an account string for subclasses; only the
 * two-argument constructor sets them, otherwise they stay 0 and null.
 */
package com.eltalin.xys.controller.base;

import com.eltalin.momo.controller.base.BaseFragment;

public class BaseLordFragment extends BaseFragment {

    protected int mAuthorId;
    protected String mVoipAccount;


    public BaseLordFragment() {
        super();
    }

    public BaseLordFragment(int AuthorId, String VoipAccount) {
        this.mAuthorId =AuthorId;
        this.mVoipAccount = VoipAccount;
    }
}
