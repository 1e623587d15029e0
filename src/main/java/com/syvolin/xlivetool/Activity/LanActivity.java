package com.syvolin.xlivetool.Activity;

/**
 * The same prompter as ProActivity, declared in landscape.
 */
public class LanActivity extends ProActivity {
}
