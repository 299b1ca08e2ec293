/*
 * Maps each SignActivity.SignUpType ordinal to a small case number for switch statements: EMAIL 1,
 * MSISDN 2, FACEBOOK 3, GOOGLE 4, and any other constant keeps 0. Each entry is set separately, so
 * a constant absent at run time raises a NoSuchFieldError that is swallowed, and the other entries
 * still load.
 */
package it.qualebex.qualebex.ui.activities;

public abstract class SignUpTypeSwitchMap {
    public static final int[] $SwitchMap$it$qualebex$qualebex$ui$activities$SignActivity$SignUpType = new int[SignActivity.SignUpType.values().length];

    static {
        try {
            $SwitchMap$it$qualebex$qualebex$ui$activities$SignActivity$SignUpType[SignActivity.SignUpType.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$ui$activities$SignActivity$SignUpType[SignActivity.SignUpType.MSISDN.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$ui$activities$SignActivity$SignUpType[SignActivity.SignUpType.FACEBOOK.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$it$qualebex$qualebex$ui$activities$SignActivity$SignUpType[SignActivity.SignUpType.GOOGLE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
    }
}
