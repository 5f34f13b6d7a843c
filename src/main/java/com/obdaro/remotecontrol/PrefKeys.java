/*
 * Holds the preferences file name and the key strings that SecondActivity, SettingActivity and
 * TvListAdapter use to read and write settings.
 */
package com.obdaro.remotecontrol;

public class PrefKeys {
public static String prefsFileName="My_Pref";
public static String tvNameKey="Tv_Name";
public static String connectionModeKey="Con_Mode";
public static String vibrationKey="Vibration";
public static String soundKey="Sound";
public static String firstLaunchKey="First_Lunch";
public static String secondLaunchKey="Second_Lunch";
public static String tvFlagKey="Flag_tv";
public static String connectionFlagKey="Flag_con";
}
