/*
 * Forwards a tap on the add-photo control to the owning photo view's listener with the view's
 * current child count, and does nothing when no listener is set.
 */
package com.eltalin.xys.view;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final EvaluationPhotoView photoView;

    AddPhotoClickListener(EvaluationPhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public void onClick(View v) {
        if(photoView.photoListener != null) {
            photoView.photoListener.onAddPhotoClick(photoView.getChildCount());
        }
        
    }
}
