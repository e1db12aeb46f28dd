package com.eltalin.momo.controller.base.event;

public class OutLineEvent {
}
