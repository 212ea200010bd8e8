// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.components.Description): the chart's corner text.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
