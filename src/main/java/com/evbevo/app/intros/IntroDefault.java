package com.evbevo.app.intros;

/**
 * The tutorial opened when FirstLaunchConfig picks the default intro: the same pages and button.
 */
public class IntroDefault extends IntroNormal {
}
