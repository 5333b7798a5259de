package com.ixnevan.games.lottery;

import android.app.Activity;

/**
 * Lottery statistics screen, opened by the statistic button of the lottery screen (which that
 * screen keeps hidden). The first commit holds no layout or request for it, so it shows nothing.
 */
public class LotteryStatisticActivity extends Activity {
}
