/*
 * Implements CallbackModel.Callback and declares no members of its own.
 */
package com.eltalin.momo.model.callback;

import com.eltalin.momo.model.CallbackModel;

public class PlaceholderCallback implements CallbackModel.Callback {
}
