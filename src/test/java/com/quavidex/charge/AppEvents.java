/*
 * Records every EventBusMessage posted on the default EventBus from listen() until stop()
 * unregisters the instance. onEvent, values and clear are synchronized on the instance, so a
 * delivery on another thread cannot interleave with a query or a clear. values(message) returns,
 * in arrival order, the value of each recorded message whose name equals the argument, and an
 * empty list if none matched.
 */
package com.quavidex.charge;

import com.quavidex.charge.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** Records the app's EventBus messages for a test. */
public class AppEvents {
    private final List<EventBusMessage> messages = new ArrayList<>();

    public static AppEvents listen() {
        AppEvents events = new AppEvents();
        EventBus.getDefault().register(events);
        return events;
    }

    @Subscribe
    public synchronized void onEvent(EventBusMessage message) {
        messages.add(message);
    }

    public synchronized List<Object> values(String message) {
        List<Object> values = new ArrayList<>();
        for (EventBusMessage m : messages) {
            // Matches on m.message, so a recorded message with a null name would throw here.
            if (m.message.equals(message)) {
                values.add(m.value);
            }
        }
        return values;
    }

    public synchronized void clear() {
        messages.clear();
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
