/*
 * Declares an empty class that does not extend BaseEvent and has no handlers.
 */
package com.eltalin.xys.controller.base.event;

public class OutLineEvent {
}
