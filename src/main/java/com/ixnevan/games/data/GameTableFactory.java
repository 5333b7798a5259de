/*
 * Chooses the GameTable subclass and constructor for a game name and the withExtend flag, and
 * returns null for unknown names. Among the shown classes, true always selects the constructor
 * that parses a player summary. That is the byte overload for GameTable and PokerTable, but the
 * single-argument constructor for PhomTable, TienlenTable and BaiCaoTable.
 */
package com.ixnevan.games.data;

import org.json.JSONArray;

public final class GameTableFactory {
    public static GameTable createTable(JSONArray params, boolean withExtend, String gameName) {
        GameTable result = null;
        if (gameName.equals("LIENG")) {
            result = withExtend
                    ? new GameTable(params, (byte) 0)
                    : new GameTable(params);
        } else if (gameName.equals("POKER")) {
            result = withExtend
                    ? new PokerTable(params, (byte) 0)
                    : new PokerTable(params);
        } else if (gameName.equals("XITO")) {
            result = withExtend ? new XitoTable(params, (byte) 0) : new XitoTable(params);
        } else if (gameName.equals("PHOM")) {
            result = withExtend ? new PhomTable(params) : new PhomTable(params, (byte) 0);
        } else if (gameName.equals("TIENLEN_BAC") || gameName.equals("TIENLEN_NAM") || gameName.equals("TLMB_DEMLA") || gameName.equals("TLMN_DEMLA")) {
            result = withExtend ? new TienlenTable(params) : new TienlenTable(params, (byte) 0);
        } else if (gameName.equals("BAICAO")) {
            result = withExtend ? new BaiCaoTable(params) : new BaiCaoTable(params, (byte) 0);
        } else if (gameName.equals("CHUONG")) {
            // CHUONG and BACAY reuse the BaiCao table parser.
            result = withExtend ? new BaiCaoTable(params) : new BaiCaoTable(params, (byte) 0);
        } else if (gameName.equals("BACAY")) {
            result = withExtend ? new BaiCaoTable(params) : new BaiCaoTable(params, (byte) 0);
        } else if (gameName.equals("XOCDIA")) {
            result = withExtend ? new XocDiaTable(params, (byte) 0) : new XocDiaTable(params);
        }
        return result;
    }
}
