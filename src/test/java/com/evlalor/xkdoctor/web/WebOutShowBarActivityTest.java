/*
 * Exercises the WebView screen that hosts H5 pages. It opens pages at SConstant.Web_HOST, calls
 * the page's bridge object andInvokeObj directly as a Java object, and checks the app's answers
 * through the last URL or script the shadow WebView was given. Tests cover the date and dictionary
 * pickers, the two keyboard screens, the photo browser, native screen navigation, back handling
 * and closing screens. Results from the keyboard screens are passed back to the web screen by hand
 * with receiveResult. The static helpers login, openPage, page, json and bridge are also used by
 * CaSignRecipeTest.
 */
package com.evlalor.xkdoctor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.view.billing.RecipeDetailActivity;
import com.evlalor.xkdoctor.view.home.HomeActivity;
import com.evlalor.xkdoctor.view.home.HomeDriver;
import com.evlalor.xkdoctor.view.login.LoginActivity;
import com.evlalor.xkdoctor.widget.ScanImageListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** The H5 container: pages at Web_HOST and the JavaScript bridge (andInvokeObj) they call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WebOutShowBarActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void menuEntryOpensTheH5PageAtWebHost() throws Exception {
        HomeActivity home = HomeDriver.loginToHome();
        View entry = home.findViewById(R.id.lay_yunyingzhushou);
        // Waits for the entry to become visible before clicking it.
        AppDriver.waitUntil(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();

        WebOutShowBarActivity web = AppDriver.opened(WebOutShowBarActivity.class);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.frag_webView));
        assertEquals(SConstant.Web_HOST + "#/operation/assistant", page.getLastLoadedUrl());
        // The page is loaded with the current session id in the Commons-Session header.
        assertEquals(AppSPUtils.getCurrentUID(), page.getLastAdditionalHttpHeaders().get("Commons-Session"));
        // Fetches the page over HTTP to check that the served HTML names the bridge object.
        String html = fetch(page.getLastLoadedUrl());
        assertTrue(html.contains("andInvokeObj"));

        // the page names itself through the bridge once it has loaded
        bridge(web).configNavigation("{\"title\":\"运营助手\",\"isShowBackItem\":\"true\"}");
        AppDriver.waitUntil(() -> "运营助手".contentEquals(((TextView) web.findViewById(R.id.common_title)).getText()));
    }

    @Test
    public void datePickedThroughTheBridgeComesBackToThePage() {
        WebOutShowBarActivity web = openPage("#/");
        // callbacks is the JavaScript to run with # replaced by the result; the nested parameters
        // become a string through json().
        bridge(web).showMenuView(json("menuType", "PickView", "callbacks", "onDatePicked(#)",
                "parameters", json("title", "就诊日期", "dateFormater", "yyyy-MM-dd", "datePickerMode", 2)));

        Dialog picker = awaitPicker();
        // The wheels come out of the depth-first walk in year, month, day order: 2024, 5 and 6 are
        // formatted through yyyy-MM-dd as 2024-05-06.
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(2024);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(6);
        HomeDriver.withText(picker.getWindow().getDecorView(), "确定").performClick();

        AppDriver.waitUntil(() -> "javascript:onDatePicked('2024-05-06')".equals(page(web).getLastLoadedUrl()));
    }

    @Test
    public void dictionaryValuePickedThroughTheBridgeComesBackToThePage() {
        login("13800000001", "Doctor@2024");
        WebOutShowBarActivity web = openPage("#/");
        AppDriver.pause();
        bridge(web).pushDictPickView(json("callbacks", "onDictPicked(#)", "parameters",
                JSON.parseObject(json("autoShowPickView", "true", "dictName", "frequency", "title", "用药频次", "selectRow", "0"))));

        Dialog picker = awaitPicker();
        NumberPicker wheel = views(picker.getWindow().getDecorView(), NumberPicker.class).get(0);
        // shown in the dictionary's order
        assertEquals("[每日一次, 每日两次, 每日三次]", Arrays.toString(wheel.getDisplayedValues()));
        // Index 1 picks the second entry; the page receives that entry's dictKey and dictValue.
        wheel.setValue(1);
        HomeDriver.withText(picker.getWindow().getDecorView(), "确定").performClick();

        AppDriver.waitUntil(() -> page(web).getLastLoadedUrl().startsWith("javascript:onDictPicked('"));
        String picked = page(web).getLastLoadedUrl();
        // Strips the prefix and the trailing two characters, the quote and the closing
        // parenthesis, then unescapes the quotes to get the item's JSON.
        JSONObject item = JSON.parseObject(picked.substring("javascript:onDictPicked('".length(), picked.length() - 2).replace("\\\"", "\""));
        assertEquals("bid", item.getString("dictKey"));
        assertEquals("每日两次", item.getString("dictValue"));
        // The name of the dictionary that was asked for is kept in preferences.
        assertEquals("frequency", MySpManger.getDictName(web));

        // asked again, the dictionary comes from the local store
        AppDriver.pause();
        bridge(web).pushDictPickView(json("callbacks", "onDictPicked(#)", "parameters",
                JSON.parseObject(json("autoShowPickView", "true", "dictName", "frequency", "title", "用药频次", "selectRow", "0"))));
        NumberPicker again = views(awaitPicker().getWindow().getDecorView(), NumberPicker.class).get(0);
        assertEquals("[每日一次, 每日两次, 每日三次]", Arrays.toString(again.getDisplayedValues()));
        // Only one dictionary request reached the server across both pickers, so the second picker
        // was filled from local storage.
        assertEquals(1, AppDriver.server().received("zjjk-base/classDict/getListByDictNames").size());
    }

    @Test
    public void textTypedOnTheKeyboardScreenComesBackToThePage() {
        WebOutShowBarActivity web = openPage("#/");
        bridge(web).showMenuView(json("menuType", "KeyboardAccessoryView", "callbacks", "onTextInput('#')",
                "parameters", json("placeholder", "请输入医嘱", "maxLength", "200", "text", "")));

        Intent request = AppDriver.startedIntent(KeyboardAccessoryActivity.class);
        // Robolectric only records startActivity, so the keyboard screen is built from the
        // recorded intent.
        KeyboardAccessoryActivity keyboard = Robolectric.buildActivity(KeyboardAccessoryActivity.class, request).setup().get();
        EditText edit = keyboard.findViewById(R.id.edit_content);
        assertEquals("请输入医嘱", edit.getHint().toString());
        edit.setText("低盐饮食，按时服药");
        // The counter shows the character count of the typed text, which is nine characters
        // including the comma.
        assertEquals("9", ((TextView) keyboard.findViewById(R.id.contentSize)).getText().toString());
        keyboard.findViewById(R.id.tv_sure).performClick();
        assertTrue(keyboard.isFinishing());
        // Hands the keyboard screen's result code and intent back to the web screen as its
        // activity result.
        shadowOf(web).receiveResult(request, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());

        // Here the callback has # inside quotes, so the typed text lands between them unchanged.
        AppDriver.waitUntil(() -> "javascript:onTextInput('低盐饮食，按时服药')".equals(page(web).getLastLoadedUrl()));
    }

    @Test
    public void drugFoundOnTheSearchKeyboardComesBackToThePage() {
        login("13800000001", "Doctor@2024");
        WebOutShowBarActivity web = openPage("#/");
        bridge(web).showMenuView(json("menuType", "KeyboardAccessoryView", "accessoryViewKey", "ZJDictKeyboardAccessoryView",
                "callbacks", "onDrugPicked(#)", "parameters", json("placeholder", "输入药品名称或拼音", "subjectClass", "1")));

        Intent request = AppDriver.startedIntent(InputKeyboardActivity.class);
        InputKeyboardActivity keyboard = Robolectric.buildActivity(InputKeyboardActivity.class, request).setup().get();
        ((EditText) keyboard.findViewById(R.id.edit_content)).setText("AS");
        TextView drug = HomeDriver.awaitText(keyboard.findViewById(R.id.recycler_zidian), "阿司匹林肠溶片");
        // The typed letters narrow the drug dictionary to exactly one row.
        assertEquals(1, ((RecyclerView) keyboard.findViewById(R.id.recycler_zidian)).getAdapter().getItemCount());
        ((View) drug.getParent()).performClick();
        shadowOf(web).receiveResult(request, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());

        AppDriver.waitUntil(() -> page(web).getLastLoadedUrl().startsWith("javascript:onDrugPicked('"));
        // The callback carries the picked drug as escaped JSON with itemCode Y0002.
        assertTrue(page(web).getLastLoadedUrl().contains("\\\"itemCode\\\":\\\"Y0002\\\""));
    }

    @Test
    public void photosOfThePageAreBrowsedOneByOne() throws Exception {
        WebOutShowBarActivity web = openPage("#/");
        // One picture wider than tall and one taller than wide are stored, so the browser has real
        // images to fetch and size.
        String wide = upload("wide.png", 200, 100);
        String tall = upload("tall.png", 100, 200);
        // currentIndex 1 opens the browser on the second picture, the tall one.
        bridge(web).photoBrowser(json("imageArray", new String[]{wide, tall}, "currentIndex", 1));

        ScanImageListActivity browser = AppDriver.opened(ScanImageListActivity.class);
        ViewPager pager = browser.findViewById(R.id.viewpager_scanPicture);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.ll).getVisibility());
        // each picture is fetched and sized to the screen: a tall one fills the height
        View shown = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.photoview_image);
        // Once sized to the screen, the tall picture is taller than it is wide, with a width above
        // zero.
        AppDriver.waitUntil(() -> shown.getLayoutParams().height > shown.getLayoutParams().width && shown.getLayoutParams().width > 0);
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        // Tapping a picture closes the browser.
        assertTrue(browser.isFinishing());
    }

    @Test
    public void pushViewControllerOpensTheNativeScreenItNames() {
        WebOutShowBarActivity web = openPage("#/");
        // nativeVC names the native screen to open; recipeId reaches RecipeDetailActivity as its
        // RecipeNo extra.
        bridge(web).pushViewController(json("nativeVC", "ZJRecipeDetialVC", "parameters", json("recipeId", "R2001")));
        assertEquals("R2001", AppDriver.startedIntent(RecipeDetailActivity.class).getStringExtra("RecipeNo"));

        // A relative webUrl is prefixed with Web_HOST; with isLucency false, the new screen is
        // asked to show its toolbar.
        bridge(web).pushViewController(json("webUrl", "#/recipe/sign?inquiryRecId=inq-2001", "isLucency", false));
        Intent next = AppDriver.startedIntent(WebOutShowBarActivity.class);
        assertEquals(SConstant.Web_HOST + "#/recipe/sign?inquiryRecId=inq-2001", next.getStringExtra("Intent_URl"));
        assertTrue(next.getBooleanExtra("isShowToolBar", false));
    }

    @Test
    public void backIsLeftToThePageWhileItHasPagesOfItsOwn() {
        WebOutShowBarActivity web = openPage("#/recipe/sign");
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back first asks the page through canGoback(); a reply of "false" keeps the screen open,
        // and "true" finishes it.
        AppDriver.waitUntil(() -> "javascript:canGoback()".equals(page(web).getLastEvaluatedJavascript()));
        page(web).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertFalse(web.isFinishing());

        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.waitUntil(() -> page(web).getLastEvaluatedJavascriptCallback() != null);
        page(web).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertTrue(web.isFinishing());
    }

    @Test
    public void popWithPageClosesThatManyScreens() {
        WebOutShowBarActivity first = openPage("#/");
        WebOutShowBarActivity second = openPage("#/recipe/sign");
        // page 1 closes one screen: the top one finishes and the one below it stays.
        bridge(second).popWithPage(json("page", 1));
        AppDriver.waitUntil(second::isFinishing);
        assertFalse(first.isFinishing());
    }

    /** The doctor signs in by password (the login opens the home screen). */
    static void login(String phone, String password) {
        LoginActivity login = AppDriver.launchToLogin();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        // Switches to password login, then idles the main looper for 100 ms before filling in the
        // fields.
        login.findViewById(R.id.tv_changeLoginType).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((CheckBox) login.findViewById(R.id.chk_agree)).setChecked(true);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        AppDriver.pause();
        login.findViewById(R.id.tv_login).performClick();
        // Asserting that home was started confirms the login went through.
        AppDriver.startedIntent(HomeActivity.class);
    }

    /** Opens an H5 page the way the app does (MyIntentUtil.WebActivity). */
    static WebOutShowBarActivity openPage(String path) {
        MyIntentUtil.WebActivity(AppDriver.app(), SConstant.Web_HOST + path, true);
        return AppDriver.opened(WebOutShowBarActivity.class);
    }

    static ShadowWebView page(WebOutShowBarActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.frag_webView));
    }

    /** A JSON object as the page's JSON.stringify makes it; nested objects of the pairs go as strings. */
    static String json(Object... pairs) {
        // JSONObject(true) keeps keys in insertion order, as a JSON.stringify of the same pairs
        // would.
        JSONObject o = new JSONObject(true);
        // Pairs are key then value; an odd count throws ArrayIndexOutOfBoundsException, and a key
        // that is not a String throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o.toJSONString();
    }

    /** The picker the app shows (a dialog of wheels). */
    static Dialog awaitPicker() {
        AppDriver.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The latest dialog counts only when it is showing and holds at least one
            // NumberPicker, so other dialogs are passed over.
            return d != null && d.isShowing() && !views(d.getWindow().getDecorView(), NumberPicker.class).isEmpty();
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Walks depth-first, parent before children and in child order, and includes the root itself
     * when it matches.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** A picture of that size uploaded to the server's store; its address. */
    private static String upload(String name, int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The address points into the server's object store under the TencentBucket/public/ prefix
        // and is also the image URL handed to the page.
        String url = AppDriver.server().url() + "cos/object?key=" + SConstant.TencentBucket + "/public/" + name;
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(png.toByteArray());
        // Any reply other than 200 fails the test before the URL is used.
        assertEquals(200, put.getResponseCode());
        return url;
    }

    static WebInnerFragment.MyAndroidJavaScript bridge(WebOutShowBarActivity web) {
        // The shadow returns the Java object the screen registered on its WebView under
        // andInvokeObj, the same object the page calls.
        return (WebInnerFragment.MyAndroidJavaScript) shadowOf((WebView) web.findViewById(R.id.frag_webView)).getJavascriptInterface("andInvokeObj");
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter makes next() return the whole stream as one token; an empty body
            // throws NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
