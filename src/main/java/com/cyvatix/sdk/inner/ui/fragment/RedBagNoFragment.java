/*
 * A fragment that shows one fixed message in the money tab when the activity is not shown there.
 * The type travels in the arguments bundle, which the system keeps when it recreates the fragment.
 * onCreateView picks the string resource from that type.
 */
package com.cyvatix.sdk.inner.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatix.sdk.inner.util.ResourceUtils;

/**
 * Money tab without the activity: type 1 when the game was entered on a server without the
 * activity, 0 when the game was not entered.
 */
public class RedBagNoFragment extends Fragment {

    private static final String ARG_TYPE = "type";

    /**
     * Create the fragment through this factory, because onCreateView reads getArguments(), which
     * is null when no arguments were set.
     */
    public static RedBagNoFragment newInstance(int type) {
        RedBagNoFragment fragment = new RedBagNoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceUtils.getLayoutId(getActivity(), "fragment_red_bag_no"), container, false);
        TextView messageText = rootView.findViewById(ResourceUtils.getViewId(getActivity(), "tv_red_bag_no"));
        // Only 1 picks the no-activity text. 0 and any other value pick the game-not-entered text.
        String name = getArguments().getInt(ARG_TYPE) == 1 ? "red_bag_no_activity" : "red_bag_no_game";
        messageText.setText(ResourceUtils.getStringId(getActivity(), name));
        return rootView;
    }
}
