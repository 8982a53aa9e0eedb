/*
 * Turns the rights granted at login into the service menu, and sends the login request itself.
 * initServiceMaps builds lookup tables from each menu code to a title and icon, one per menu
 * source and theme. buildServiceList then keeps only the codes found in ApiResponse.getRights()
 * and publishes them as AppConstants.serviceList. login posts the form body through Volley, and
 * LoginResponseListener and LoginErrorListener handle the reply. State is shared through static
 * fields, chiefly appContext, which each constructor call overwrites and both listeners read.
 */
package com.norvalia;

import android.content.Context;

import com.norvalia.HelperLib.SessionManage;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.AppConfig;
import com.norvalia.model.MenuEntry;
import com.norvalia.model.ServiceItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class LoginPage extends BasePage {
    /**
     * Set by the constructor and read by the static methods and both listeners, so a LoginPage
     * must be constructed before any of them run.
     */
    static Context appContext;
    /**
     * Assigned by LoginResponseListener when a login succeeds; nothing in this class sets it.
     */
    SessionManage sessionManager;

    /**
     * Code-to-entry lookups filled by initServiceMaps: drawer entries keyed by service code,
     * main-menu entries keyed by group B code, and the four service-title tables keyed by group C
     * code with default or themed icons.
     */
    static HashMap<String, MenuEntry> secondLastItemMap;
    static HashMap<String, MenuEntry> lastItemMap;
    static HashMap<String, MenuEntry> defaultItemMap;
    static HashMap<String, MenuEntry> redItemMap;
    static HashMap<String, MenuEntry> blueItemMap;
    static HashMap<String, MenuEntry> yellowItemMap;

    /**
     * Each holds whichever entry initServiceMaps built last for its map; buildServiceList reads
     * the maps, not these.
     */
    static MenuEntry secondLastItem;
    static MenuEntry lastItem;
    static MenuEntry defaultItem;
    static MenuEntry redItem;
    static MenuEntry blueItem;
    static MenuEntry yellowItem;

    /**
     * Filled by buildServiceList with granted entries packed at the front; titles.length drives
     * the final loop, so iconIds must be at least as long.
     */
    static String[] titles;

    static int[] iconIds;
    static ServiceItem serviceEntry;

    public LoginPage(Context context) {
        appContext = context;
    }

    public static void buildServiceList() {
        // userLevel selects the menu source. At or above retailerLevel, service titles are filtered by
        // theme. At limit-2 the drawer list is used, and at limit-1 the main menu list. Any other
        // value leaves titles and iconIds as they were, and they stay null if never set.
        if (AppConstants.userLevel >= AppConstants.retailerLevel) {
            // Requires initServiceMaps to have run first. Each granted code must have an entry in
            // the selected map, because value is dereferenced without a check.
            String[] serviceTitles = BasePage.loadServiceTitles(appContext);
            titles = new String[serviceTitles.length];
            iconIds = new int[BasePage.getDefaultIcons().length];

            // Theme names other than the three listed fall to the default icons. Each case packs
            // matches at the front: with five service titles and rights granting only the codes at
            // positions 1 and 3, titles becomes [t1, t3, null, null, null].
            switch (AppConstants.themeName) {
                case "Theme Red":
                    int countRed = 0;

                    for (int i = 0; i < serviceTitles.length; i++) {
                        if (containsString(ApiResponse.getRights(), BasePage.getGroupCCodes()[i])) {
                            MenuEntry value = redItemMap.get(BasePage.getGroupCCodes()[i]);
                            titles[countRed] = value.getTitle();
                            iconIds[countRed] = value.getIconId();
                            countRed++;
                        }
                    }
                    break;

                case "Theme Blue":
                    int count = 0;

                    for (int i = 0; i < serviceTitles.length; i++) {
                        if (containsString(ApiResponse.getRights(), BasePage.getGroupCCodes()[i])) {
                            MenuEntry value = blueItemMap.get(BasePage.getGroupCCodes()[i]);
                            titles[count] = value.getTitle();
                            iconIds[count] = value.getIconId();
                            count++;

                        }
                    }
                    break;

                case "Theme Yellow":
                    int countYellow = 0;

                    for (int i = 0; i < serviceTitles.length; i++) {
                        if (containsString(ApiResponse.getRights(), BasePage.getGroupCCodes()[i])) {
                            MenuEntry value = yellowItemMap.get(BasePage.getGroupCCodes()[i]);
                            titles[countYellow] = value.getTitle();
                            iconIds[countYellow] = value.getIconId();
                            countYellow++;
                        }
                    }
                    break;

                default:
                    int countDefault = 0;
                    for (int i = 0; i < serviceTitles.length; i++) {
                        if (containsString(ApiResponse.getRights(), BasePage.getGroupCCodes()[i])) {
                            MenuEntry value = defaultItemMap.get(BasePage.getGroupCCodes()[i]);
                            titles[countDefault] = value.getTitle();
                            iconIds[countDefault] = value.getIconId();
                            countDefault++;

                        }
                    }
                    break;
            }

        } else if (AppConstants.userLevel == AppConstants.retailerLevel - 2) {
            String[] drawerTitles = BasePage.loadDrawerTitles(appContext);
            titles = new String[drawerTitles.length];
            iconIds = new int[BasePage.getMenuIcons().length];

            int i1 = 0;
            for (int i = 0; i < drawerTitles.length; i++) {
                if (containsString(ApiResponse.getRights(), BasePage.getServiceCodes()[i])) {
                    MenuEntry value = secondLastItemMap.get(BasePage.getServiceCodes()[i]);
                    titles[i1] = value.getTitle();
                    iconIds[i1] = value.getIconId();
                    i1++;
                }
            }

        } else if (AppConstants.userLevel == AppConstants.retailerLevel - 1) {
            String[] mainMenuTitles = BasePage.loadMainMenuTitles(appContext);
            titles = new String[mainMenuTitles.length];
            iconIds = new int[BasePage.getMenuIcons().length];

            int i2 = 0;
            for (int i = 0; i < mainMenuTitles.length; i++) {
                if (containsString(ApiResponse.getRights(), BasePage.getGroupBCodes()[i])) {
                    MenuEntry value = lastItemMap.get(BasePage.getGroupBCodes()[i]);
                    titles[i2] = value.getTitle();
                    iconIds[i2] = value.getIconId();
                    i2++;
                }
            }

        }
        // Only slots with both a title and a nonzero icon become ServiceItems, which drops the
        // unfilled tail; in the example above serviceList ends with two items. The list is
        // replaced on each call, not appended to.
        int iconIdsLength = titles.length;
        AppConstants.serviceList = new ArrayList<>();
        for (int i = 0; i < iconIdsLength; i++) {
            if (titles[i] != null && iconIds[i] != 0) {
                serviceEntry = new ServiceItem();
                serviceEntry.setServiceName(titles[i]);
                serviceEntry.setIcon(iconIds[i]);
                AppConstants.serviceList.add(serviceEntry);
            }
        }
    }

    public static void initServiceMaps() {
        // Position i links a title, an icon and a code, so each icon and code array must be at
        // least as long as its title array. A repeated code keeps only the last entry put for it.
        secondLastItemMap = new HashMap<>();
        String[] menuTitles = BasePage.loadDrawerTitles(appContext);
        for (int i = 0; i < menuTitles.length; i++) {
            secondLastItem = new MenuEntry();
            secondLastItem.setTitle(menuTitles[i]);
            secondLastItem.setIconId(BasePage.getMenuIcons()[i]);

            secondLastItemMap.put(BasePage.getServiceCodes()[i], secondLastItem);
        }

        lastItemMap = new HashMap<>();
        String[] menuTitles1 = BasePage.loadMainMenuTitles(appContext);
        for (int i = 0; i < menuTitles1.length; i++) {
            lastItem = new MenuEntry();
            lastItem.setTitle(menuTitles1[i]);
            lastItem.setIconId(BasePage.getMenuIcons()[i]);

            lastItemMap.put(BasePage.getGroupBCodes()[i], lastItem);
        }

        defaultItemMap = new HashMap<>();
        String[] menuTitles2 = BasePage.loadServiceTitles(appContext);
        for (int i = 0; i < menuTitles2.length; i++) {
            defaultItem = new MenuEntry();
            defaultItem.setTitle(menuTitles2[i]);
            defaultItem.setIconId(BasePage.getDefaultIcons()[i]);

            defaultItemMap.put(BasePage.getGroupCCodes()[i], defaultItem);
        }

        // The three themed maps reuse the service titles and group C codes and differ only in
        // their icon set.
        redItemMap = new HashMap<>();
        for (int i = 0; i < menuTitles2.length; i++) {
            redItem = new MenuEntry();
            redItem.setTitle(menuTitles2[i]);
            redItem.setIconId(BasePage.getTheme1Icons()[i]);

            redItemMap.put(BasePage.getGroupCCodes()[i], redItem);
        }

        blueItemMap = new HashMap<>();
        for (int i = 0; i < menuTitles2.length; i++) {
            blueItem = new MenuEntry();
            blueItem.setTitle(menuTitles2[i]);
            blueItem.setIconId(BasePage.getTheme2Icons()[i]);

            blueItemMap.put(BasePage.getGroupCCodes()[i], blueItem);
        }

        yellowItemMap = new HashMap<>();
        for (int i = 0; i < menuTitles2.length; i++) {
            yellowItem = new MenuEntry();
            yellowItem.setTitle(menuTitles2[i]);
            yellowItem.setIconId(BasePage.getTheme3Icons()[i]);

            yellowItemMap.put(BasePage.getGroupCCodes()[i], yellowItem);
        }
    }

    /**
     * Linear search using equals. arr must not be null, because Arrays.asList throws on a null
     * array.
     */
    public static boolean containsString(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }

    public void login(final String tag, String method_name, final String loginname, final String password, String postbody, final com.norvalia.callback.ResultCallback callback) {
        // The error paths of both listeners close this indicator; the success path of
        // LoginResponseListener does not.
        showProgress(appContext);

        String url = null;
        try {
            // method_name is appended as a path segment after service.asmx, so the same call
            // serves any method on that service.
            url = AppConfig.getBaseUrl() + "service.asmx/" + method_name;

            // postbody is sent as the single form field. loginname and password go to the response
            // listener, which stores them only when the status code is "0".
            FormStringRequest loginReq = new FormStringRequest(LoginPage.this, Request.Method.POST, url,
                    new LoginResponseListener(LoginPage.this, loginname, password, callback),
                    new LoginErrorListener(LoginPage.this, tag), postbody);

            // Times out after AppConstants.loginTimeout milliseconds and retries once, using
            // Volley's default backoff multiplier.
            loginReq.setRetryPolicy(
                    new DefaultRetryPolicy(
                            AppConstants.loginTimeout,
                            1,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            // The "Send_Login" tag lets LoginResponseListener cancel other queued login requests
            // once a reply arrives.
            AppController.getInstance().addToRequestQueue(loginReq, "Send_Login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
