/*
 * Reports a photo tap to the owning photo view's listener with the tapped view's tag. The tag must
 * be a String, or the cast throws.
 */
package com.eltalin.xys.view;

import android.view.View;

class PhotoTagClickListener implements View.OnClickListener {
    final EvaluationPhotoView photoView;

    PhotoTagClickListener(EvaluationPhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public void onClick(View v) {
        if(photoView.photoListener != null) {
            String tag = (String) v.getTag();
            photoView.photoListener.onPhotoClick(tag);
        }

    }
}
