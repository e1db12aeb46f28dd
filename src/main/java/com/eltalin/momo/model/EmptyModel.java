/*
 * Holds no fields or behaviour; its constructor takes no arguments.
 */
package com.eltalin.momo.model;

public class EmptyModel {

    public EmptyModel() {
        super();
    }

}
