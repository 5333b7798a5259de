package com.ixnevan.vip;

import com.ixnevan.ui.HomeGameActivity;

/**
 * The home screen while connected to a VIP server (AppConfig.vipMode): the same home screen,
 * opened under its own name so the VIP flow can tell it apart.
 */
public class VipHomeActivity extends HomeGameActivity {
}
