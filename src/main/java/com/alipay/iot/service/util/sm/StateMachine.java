package com.alipay.iot.service.util.sm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.iot.service.log.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A hierarchical state machine run on a Looper. States are added with an optional parent; a message
 * goes to the current state first and then up its parents until one handles it. A transition asked
 * for while a message is processed happens after processing: the states below the common ancestor
 * are exited from the bottom up, then the states down to the destination are entered from the top
 * down. Moving to an active state (itself or an ancestor) enters nothing. After
 * transitionToHaltingState every state has been exited and messages are dropped; after quitNow the
 * machine does nothing more.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class StateMachine {

    private static final int SM_QUIT_CMD = -1;

    private static final int SM_INIT_CMD = -2;

    private final String mName;

    private final SmHandler mSmHandler;

    /**
     * Marks the machine's own commands, so they are not confused with a user message of the same what.
     */
    private final Object mSmHandlerObj = new Object();

    private final HashMap<State, StateInfo> mStateInfo = new HashMap<State, StateInfo>();

    private final State mHaltingState = new HaltingState();

    private State mInitialState;

    /**
     * The deepest active state; null before start and after quit.
     */
    private StateInfo mCurrent;

    private State mDestState;

    private boolean mQuit = false;

    private static class StateInfo {
        State state;
        StateInfo parent;
        boolean active;
    }

    private class HaltingState extends State {
        @Override
        public boolean processMessage(Message msg) {
            Logger.d(mName, "halted, drop message " + msg.what);
            return true;
        }
    }

    private class SmHandler extends Handler {
        SmHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mQuit) {
                return;
            }
            if (msg.obj == mSmHandlerObj && msg.what == SM_INIT_CMD) {
                mDestState = mInitialState;
            } else if (msg.obj == mSmHandlerObj && msg.what == SM_QUIT_CMD) {
                quitMachine();
                return;
            } else if (mCurrent != null) {
                StateInfo info = mCurrent;
                while (info != null && !info.state.processMessage(msg)) {
                    info = info.parent;
                }
                if (info == null) {
                    Logger.d(mName, "unhandled message " + msg.what);
                }
            }
            performTransitions();
        }
    }

    public StateMachine(String name, Looper looper) {
        mName = name;
        mSmHandler = new SmHandler(looper);
        addState(mHaltingState, null);
    }

    public void addState(State state) {
        addState(state, null);
    }

    /**
     * A parent not yet added is added as a top-level state.
     */
    public void addState(State state, State parent) {
        StateInfo parentInfo = null;
        if (parent != null) {
            parentInfo = mStateInfo.get(parent);
            if (parentInfo == null) {
                addState(parent, null);
                parentInfo = mStateInfo.get(parent);
            }
        }
        StateInfo info = mStateInfo.get(state);
        if (info == null) {
            info = new StateInfo();
            info.state = state;
            mStateInfo.put(state, info);
        }
        info.parent = parentInfo;
    }

    public void setInitialState(State initialState) {
        mInitialState = initialState;
    }

    /**
     * Enters the initial state and its parents before any message already queued is processed.
     */
    public void start() {
        mSmHandler.sendMessageAtFrontOfQueue(mSmHandler.obtainMessage(SM_INIT_CMD, mSmHandlerObj));
    }

    public void sendMessage(Message msg) {
        mSmHandler.sendMessage(msg);
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        mSmHandler.sendMessageDelayed(mSmHandler.obtainMessage(what), delayMillis);
    }

    public void transitionTo(State destState) {
        mDestState = destState;
    }

    public void transitionToHaltingState() {
        transitionTo(mHaltingState);
    }

    /**
     * Exits the active states and drops every pending message, ahead of those already queued.
     */
    public void quitNow() {
        mSmHandler.sendMessageAtFrontOfQueue(mSmHandler.obtainMessage(SM_QUIT_CMD, mSmHandlerObj));
    }

    private void performTransitions() {
        // enter may ask for another transition, so repeat until none is pending
        while (mDestState != null) {
            StateInfo destInfo = mStateInfo.get(mDestState);
            mDestState = null;
            if (destInfo == null) {
                Logger.e(mName, "transition to a state that was not added");
                return;
            }
            ArrayList<StateInfo> toEnter = new ArrayList<StateInfo>();
            StateInfo common = destInfo;
            while (common != null && !common.active) {
                toEnter.add(common);
                common = common.parent;
            }
            while (mCurrent != null && mCurrent != common) {
                mCurrent.state.exit();
                mCurrent.active = false;
                mCurrent = mCurrent.parent;
            }
            for (int i = toEnter.size() - 1; i >= 0; i--) {
                StateInfo info = toEnter.get(i);
                info.active = true;
                mCurrent = info;
                info.state.enter();
            }
        }
    }

    private void quitMachine() {
        while (mCurrent != null) {
            mCurrent.state.exit();
            mCurrent.active = false;
            mCurrent = mCurrent.parent;
        }
        mQuit = true;
        mSmHandler.removeCallbacksAndMessages(null);
    }
}
