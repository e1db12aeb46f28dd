/*
 * Implements ListenerModel.Listener and declares no members of its own.
 */
package com.eltalin.momo.model.callback;

import com.eltalin.momo.model.ListenerModel;

public class PlaceholderListener implements ListenerModel.Listener {
}
