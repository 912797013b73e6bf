/*
 * Shared JUnit setup for the Robolectric tests. Before each test it ensures the obbenix.server
 * property names a login server, then builds and starts MainActivity. After each test it removes
 * quicksdk.account, so later tests see no account. Everything is read back from ShadowLog. waitFor
 * polls both the messages and the tips while draining the main looper, because replies from the
 * server arrive on other threads.
 */
package com.obbenix.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.LoginServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program as Android does (SDKApplication from the manifest, then MainActivity), with
 * the game-server stand-in named by obbenix.server, and reads what the game receives.
 */
public abstract class GameTestBase {
    /**
     * Every message to the game is logged under the Unity tag with this prefix, and messages()
     * strips it.
     */
    private static final String MESSAGE = "SDKInterface.SetMessage_SG ";

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startGame() throws IOException {
        // Fetures reads the setting once, so one server serves the whole test run.
        if (System.getProperty("obbenix.server") == null) {
            System.setProperty("obbenix.server", LoginServer.start().url());
        }
        // setup() runs create, start, postCreate, resume and visible, so every test begins with a
        // resumed, visible activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void clearAccount() {
        System.clearProperty("quicksdk.account");
    }

    /** The messages the game got through SetMessage_SG, in order. */
    protected static List<String> messages() {
        return logs("Unity", MESSAGE);
    }

    /** The tips SDKInterface showed, in order. */
    protected static List<String> tips() {
        return logs(SDKPlatforms.LOG_TAG, "");
    }

    /**
     * Keeps only entries whose text starts with prefix and cuts the prefix off. An empty prefix
     * keeps every entry for the tag, in log order.
     */
    protected static List<String> logs(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg.substring(prefix.length()));
            }
        }
        return found;
    }

    /** Runs the main looper until a tip or message starts with start, for ten seconds at most. */
    protected static String waitFor(String start) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give the ten-second limit. idle() first runs tasks posted
        // to the main thread, such as work queued by HTTP callbacks.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A fresh copy is taken each round. Messages come before tips, so a match among the
            // messages is returned first.
            List<String> all = new ArrayList<>(messages());
            all.addAll(tips());
            for (String line : all) {
                if (line.startsWith(start)) {
                    return line;
                }
            }
            Thread.sleep(20);
        }
        fail("nothing starting with " + start + " in " + messages() + " " + tips());
        // fail throws an AssertionError, so this return only ends the method formally.
        return null;
    }
}
