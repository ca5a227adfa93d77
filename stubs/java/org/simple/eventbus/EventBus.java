// Stand-in for AndroidEventBus (org.simple:androideventbus), which no registry serves: delivers a
// posted event to every registered @Subscriber method, private ones too, whose tag matches and
// whose one parameter takes the event.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new ArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (final Object target : targets) {
            for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (final Method method : type.getDeclaredMethods()) {
                    Subscriber subscriber = method.getAnnotation(Subscriber.class);
                    if (subscriber == null || !subscriber.tag().equals(tag) || !accepts(method, event)) {
                        continue;
                    }
                    method.setAccessible(true);
                    Runnable call = new Runnable() {
                        @Override
                        public void run() {
                            invoke(target, method, event);
                        }
                    };
                    if (subscriber.mode() == ThreadMode.ASYNC) {
                        async.execute(call);
                    } else if (Looper.myLooper() == Looper.getMainLooper()) {
                        call.run();
                    } else {
                        new Handler(Looper.getMainLooper()).post(call);
                    }
                }
            }
        }
    }

    private static boolean accepts(Method method, Object event) {
        Class<?>[] params = method.getParameterTypes();
        if (params.length != 1) {
            return false;
        }
        Class<?> param = params[0];
        if (param == boolean.class) {
            param = Boolean.class;
        } else if (param == int.class) {
            param = Integer.class;
        }
        return event == null ? !params[0].isPrimitive() : param.isInstance(event);
    }

    private void invoke(Object target, Method method, Object event) {
        synchronized (this) {
            if (!subscribers.contains(target)) {
                return;
            }
        }
        try {
            method.invoke(target, event);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
