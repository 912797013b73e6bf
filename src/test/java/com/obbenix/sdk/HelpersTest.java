/*
 * Robolectric tests of the small helpers: SDKTool's stored values and elapsed time, SDKJson's
 * dotted paths and time parsing, SDKURLBuilder, SDKHttp.Encode and SDKEncrypt's Base64. Besides
 * the normal results, each check pins down the value returned for a miss or for bad input.
 */
package com.obbenix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stored values, and the JSON, URL and Base64 helpers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends GameTestBase {

    @Test
    public void storedValuesAreBase64InThePrivateFile() {
        SDKTool.SaveValue(activity, "account", "玩家 1");
        // The raw preference under ___TEMP__ holds the Base64 of the UTF-8 text, so only SDKTool
        // gives back the readable value.
        String stored = activity.getSharedPreferences("___TEMP__", Context.MODE_PRIVATE).getString("account", null);
        assertEquals("玩家 1", new String(Base64.decode(stored, Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("玩家 1", SDKTool.GetValue(activity, "account"));

        SDKTool.ClearValue(activity, "account");
        // After ClearValue, GetValue returns null rather than "".
        assertNull(SDKTool.GetValue(activity, "account"));

        // A millisecond timestamp from 5000 ms ago gives 5, so GetPassSeconds reads milliseconds
        // and answers in seconds.
        assertEquals(5, SDKTool.GetPassSeconds(String.valueOf(System.currentTimeMillis() - 5000)));
    }

    @Test
    public void jsonPathsAndTheirMisses() {
        JSONObject json = SDKJson.ParseJson("{\"a\":{\"b\":\"x\",\"n\":3}}");
        assertEquals("x", SDKJson.GetJsonString(json, "a.b"));
        assertEquals(3, SDKJson.GetJsonInt(json, "a.n"));
        // A missing key or missing parent gives "" for strings and -1 for ints. -1 also comes back
        // when the value at the path is not a number, as with a.b.
        assertEquals("", SDKJson.GetJsonString(json, "a.c"));
        assertEquals("", SDKJson.GetJsonString(json, "z.b"));
        assertEquals(-1, SDKJson.GetJsonInt(json, "a.b"));
        assertEquals(-1, SDKJson.GetJsonInt(json, "z.n"));
        // Unparseable text and null both give null instead of throwing.
        assertNull(SDKJson.ParseJson("not json"));
        assertNull(SDKJson.ParseJson(null));

        // Two strings that differ by one in their last digit give times 1000 apart, so GetTime
        // returns milliseconds. Text it cannot read gives -1.
        assertEquals(1000, SDKJson.GetTime("20260101000001") - SDKJson.GetTime("20260101000000"));
        assertEquals(-1, SDKJson.GetTime("yesterday"));
    }

    @Test
    public void urlAndBase64Helpers() {
        SDKURLBuilder url = new SDKURLBuilder();
        url.Add("a", "1");
        url.Add("b", 2);
        url.Add("c", 3L);
        // Pairs are joined with & in call order, and int and long values print as plain digits.
        assertEquals("a=1&b=2&c=3", url.GetContent());
        // A space becomes +, & becomes %26, and non-ASCII text is percent-encoded as its UTF-8
        // bytes.
        assertEquals("a+b%26%E7%8E%A9", SDKHttp.Encode("a b&玩"));
        assertEquals("登录 ok", SDKEncrypt.decrypt_Base64(SDKEncrypt.encrypt_Base64("登录 ok")));
    }
}
