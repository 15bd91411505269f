/*
 * Small working replacement of PanelSwitchHelper (com.effective.android.panel), written from the app's
 * calls: the Builder collects the listeners and measurers and build() binds them to the
 * PanelSwitchLayout in the fragment's view, which then switches between keyboard, panels and nothing.
 */
package com.effective.android.panel;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.PanelSwitchLayout;

import java.util.ArrayList;
import java.util.List;

public final class PanelSwitchHelper {

    private final PanelSwitchLayout panelSwitchLayout;

    private PanelSwitchHelper(PanelSwitchLayout panelSwitchLayout) {
        this.panelSwitchLayout = panelSwitchLayout;
    }

    /** Closes an open keyboard or panel; true when the back press was used for that. */
    public boolean hookSystemBackByPanelSwitcher() {
        return panelSwitchLayout.hookSystemBack();
    }

    public static class Builder {

        private final Fragment fragment;
        private final List<OnKeyboardStateListener> keyboardStateListeners = new ArrayList<>();
        private final List<OnEditFocusChangeListener> editFocusChangeListeners = new ArrayList<>();
        private final List<ContentScrollMeasurer> contentScrollMeasurers = new ArrayList<>();
        private final List<OnPanelChangeListener> panelChangeListeners = new ArrayList<>();
        /**
         * Unless contentScrollOutsideEnable is called, this stays false, so by default the content
         * shrinks to make room for a panel instead of sliding up. The published Builder defaults
         * this option to true.
         */
        private boolean contentScrollOutside;
        private boolean logTrack;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            keyboardStateListeners.add(listener);
            return this;
        }

        public Builder addEditTextFocusChangeListener(OnEditFocusChangeListener listener) {
            editFocusChangeListeners.add(listener);
            return this;
        }

        public Builder contentScrollOutsideEnable(boolean enable) {
            this.contentScrollOutside = enable;
            return this;
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            contentScrollMeasurers.add(measurer);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelChangeListeners.add(listener);
            return this;
        }

        public Builder logTrack(boolean logTrack) {
            this.logTrack = logTrack;
            return this;
        }

        public PanelSwitchHelper build() {
            PanelSwitchLayout layout = find(fragment.getView());
            if (layout == null) {
                throw new IllegalStateException("PanelSwitchHelper: no PanelSwitchLayout in the view of " + fragment);
            }
            layout.bind(keyboardStateListeners, editFocusChangeListeners, contentScrollMeasurers,
                    panelChangeListeners, contentScrollOutside, logTrack);
            return new PanelSwitchHelper(layout);
        }

        private static PanelSwitchLayout find(View view) {
            if (view instanceof PanelSwitchLayout) {
                return (PanelSwitchLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    PanelSwitchLayout found = find(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
