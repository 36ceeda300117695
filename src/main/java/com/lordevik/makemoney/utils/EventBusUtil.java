/*
 * Wraps the default greenrobot EventBus so that registering an already registered subscriber or
 * unregistering an unregistered one is skipped, and only IEvent objects can be posted.
 */
package com.lordevik.makemoney.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

	public static void registerEvent(Object mainUi) {
		if (EventBus.getDefault().isRegistered(mainUi)) {
			return;
		}
		EventBus.getDefault().register(mainUi);
	}

	public static void unregisterEvent(Object mainUi) {
		if (EventBus.getDefault().isRegistered(mainUi)) {
			EventBus.getDefault().unregister(mainUi);
		}
	}

	public static void post(IEvent event) {
		EventBus.getDefault().post(event);
	}

	/**
	 * Marker type with no methods; post accepts only its implementations.
	 */
	public interface IEvent {
	}
}
