/*
 * request splits the config into permissions already held and ones still to ask for. When any
 * remain, it adds a headless PermissionFragment that carries both lists and the callback, and asks
 * the system through it. The fragment's result handler sorts each asked permission into granted,
 * refused, or refused for good, removes itself and calls back once.
 */
package com.pelrorio.kakaxicm.baselib.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.pelrorio.kakaxicm.baselib.config.ZFragment;
import com.pelrorio.kakaxicm.baselib.ui.activity.ZActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for the runtime permissions of a PerConfig that the app does not hold yet, through
 * a fragment without a view, and hands every permission's answer to the callback.
 */
public class XPermission {
    private static final String FRAG_TAG = "__x_permission";
    private static final int REQUEST_CODE = 0x5A;
    private final ZActivity activity;
    private final PerConfig config;
    private final PermissionCallback callback;

    public XPermission(ZActivity activity, PerConfig config, PermissionCallback callback) {
        this.activity = activity;
        this.config = config;
        this.callback = callback;
    }

    public void request() {
        List<PerResult> allow = new ArrayList<>();
        List<PerInfo> ask = new ArrayList<>();
        for (PerInfo info : config.infos) {
            if (MPermissionUtil.checkPermission(activity, info.permission)) {
                allow.add(new PerResult(info));
            } else {
                ask.add(info);
            }
        }
        // With nothing left to ask for, the callback runs at once, on this thread, with empty
        // refusal lists.
        if (ask.isEmpty()) {
            callback.onResult(allow, new ArrayList<PerResult>(), new ArrayList<PerResult>());
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.allow = allow;
        fragment.ask = ask;
        fragment.callback = callback;
        // commitNow attaches the fragment before requestPermissions below, which needs it added;
        // allowing state loss lets this run after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAG_TAG).commitNowAllowingStateLoss();
        String[] permissions = new String[ask.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = ask.get(i).permission;
        }
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /** Receives the system's answer, then removes itself. */
    public static class PermissionFragment extends ZFragment {
        List<PerResult> allow;
        List<PerInfo> ask;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<PerResult> deny = new ArrayList<>();
            List<PerResult> nopop = new ArrayList<>();
            for (int i = 0; i < ask.size(); i++) {
                PerResult result = new PerResult(ask.get(i));
                // Results are matched to the asked list by position; a missing grant result counts
                // as not granted.
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // allow is the list built in request, so it ends up with the permissions held
                    // before and those granted now.
                    allow.add(result);
                } else if (shouldShowRequestPermissionRationale(ask.get(i).permission)) {
                    deny.add(result);
                } else {
                    nopop.add(result);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(allow, deny, nopop);
        }
    }
}
