package com.alipay.iotsdk.base.xpconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.alipay.iot.service.util.sm.State;
import com.alipay.iot.service.util.sm.StateMachine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the XPConnect states rest on: entering and leaving nested states, handing unhandled
 * messages to the parent, delayed messages, halting and quitting.
 */
@RunWith(RobolectricTestRunner.class)
public class StateMachineTest {

    private final List<String> events = new ArrayList<String>();
    private final StateMachine machine = new StateMachine("test", Looper.getMainLooper());

    /** Logs enter, exit and each message; handles the whats given, moving to next[i] when set. */
    private class Logged extends State {
        final String name;
        int[] handles = new int[0];
        State[] next = new State[0];

        Logged(String name) {
            this.name = name;
        }

        @Override
        public void enter() {
            events.add(name + ".enter");
        }

        @Override
        public void exit() {
            events.add(name + ".exit");
        }

        @Override
        public boolean processMessage(Message msg) {
            events.add(name + ".process" + msg.what);
            for (int i = 0; i < handles.length; i++) {
                if (handles[i] == msg.what) {
                    if (next[i] != null) {
                        machine.transitionTo(next[i]);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    private void send(int what) {
        machine.sendMessage(Message.obtain(null, what));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void transitionsExitUpToTheCommonParentAndEnterDownAfterTheMessageIsProcessed() {
        Logged parent = new Logged("P");
        Logged a = new Logged("A");
        Logged b = new Logged("B");
        Logged top = new Logged("T");
        machine.addState(parent);
        machine.addState(a, parent);
        machine.addState(b, parent);
        machine.addState(top);
        a.handles = new int[]{1};
        a.next = new State[]{b};
        parent.handles = new int[]{2, 3};
        parent.next = new State[]{null, top};
        machine.setInitialState(a);
        machine.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("P.enter", "A.enter"), events);

        events.clear();
        send(1);
        // the move to a sibling happens after processing and leaves the parent active
        assertEquals(Arrays.asList("A.process1", "A.exit", "B.enter"), events);

        events.clear();
        send(2);
        // not handled by the child, so the parent gets it
        assertEquals(Arrays.asList("B.process2", "P.process2"), events);

        events.clear();
        send(3);
        assertEquals(Arrays.asList("B.process3", "P.process3", "B.exit", "P.exit", "T.enter"), events);

        events.clear();
        machine.transitionTo(top);
        send(4);
        // moving to the active state itself enters nothing
        assertEquals(Arrays.asList("T.process4"), events);
    }

    @Test
    public void delayedMessagesWaitAndHaltingOrQuittingExitsEveryStateAndDropsMessages() {
        Logged parent = new Logged("P");
        Logged child = new Logged("C");
        machine.addState(parent);
        machine.addState(child, parent);
        child.handles = new int[]{7};
        child.next = new State[]{null};
        machine.setInitialState(child);
        machine.start();
        shadowOf(Looper.getMainLooper()).idle();

        events.clear();
        machine.sendMessageDelayed(7, 10 * 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(new ArrayList<String>(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("C.process7"), events);

        events.clear();
        machine.transitionToHaltingState();
        send(7);
        assertEquals(Arrays.asList("C.process7", "C.exit", "P.exit"), events);
        events.clear();
        send(7);
        assertEquals(new ArrayList<String>(), events);

        StateMachine second = new StateMachine("second", Looper.getMainLooper());
        Logged only = new Logged("S");
        second.addState(only);
        only.handles = new int[]{8};
        only.next = new State[]{null};
        second.setInitialState(only);
        second.start();
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();
        second.sendMessageDelayed(8, 1000);
        second.quitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // quitting exits the active state and the delayed message never arrives
        assertEquals(Arrays.asList("S.exit"), events);
    }
}
