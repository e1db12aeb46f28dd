/*
 * Completes ChatServiceApi.loadContacts: the ContactsListResult parsed by RequestManager goes
 * unchanged to the api listener's requestContactsListResult method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.ContactsListResult;

class ContactsListForwarder implements RequestManager.ResponseCallback<ContactsListResult> {
    final ChatServiceApi outer;

    ContactsListForwarder(ChatServiceApi outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(ContactsListResult result) {
        outer.listener.requestContactsListResult(result);
    }
}
