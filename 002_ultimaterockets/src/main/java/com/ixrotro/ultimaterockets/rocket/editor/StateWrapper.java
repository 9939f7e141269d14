/*
 * Holds two pieces of mutable editor state: a flag that starts true and can be toggled or set, and
 * an effect index that starts at 1 and is stored without any range check.
 */
package com.ixrotro.ultimaterockets.rocket.editor;

public class StateWrapper
{
    private boolean normalColors;
    private int effectIndex;

    public StateWrapper()
    {
        normalColors = true;
        effectIndex = 1;
    }

    public void switchNormalColors()
    {
        normalColors = !normalColors;
    }

    public void setNormalColors(boolean normalColors)
    {
        this.normalColors = normalColors;
    }

    public void setEffectIndex(int effectIndex)
    {
        this.effectIndex = effectIndex;
    }

    public boolean getNormalColors()
    {
        return normalColors;
    }

    public int getEffectIndex()
    {
        return effectIndex;
    }
}
