/*
 * Holds the three-byte command codes that every request sends as its packet type; request classes
 * pick one code and pair it with a small command id, so one code covers several operations.
 * Several fields hold identical bytes, and the server cannot tell requests sent under them apart.
 */
package com.ixnevan.api.request;

/**
 * Three-letter command codes sent with each request.
 */
public final class Command {

    public static final byte[] crtCommand = new byte[]{67, 82, 84};
    public static final byte[] pngCommand = new byte[]{80, 78, 71};
    /**
     * Same bytes as topListCommand.
     */
    public static final byte[] thmCommand = new byte[]{84, 72, 77};
    public static final byte[] lgiCommand = new byte[]{76, 71, 73};
    public static final byte[] ccuCommand = new byte[]{67, 67, 85};
    public static final byte[] hmeCommand = new byte[]{72, 77, 69};
    public static final byte[] sveCommand = new byte[]{83, 86, 69};
    /**
     * Same bytes as chuongCommand, so a card-game request for that game and anything sent under
     * this field share one code.
     */
    public static final byte[] chgCommand = new byte[]{67, 72, 71};
    public static final byte[] cpwCommand = new byte[]{67, 80, 87};
    public static final byte[] profileCommand = new byte[]{71, 77, 69};

    public static final byte[] userInfoCommand = new byte[]{83, 66, 73};

    public static final byte[] sbcCommand = new byte[]{83, 66, 67};
    public static final byte[] chsCommand = new byte[]{67, 72, 83};
    public static final byte[] gshCommand = new byte[]{71, 83, 72};
    public static final byte[] gtrCommand = new byte[]{71, 84, 82};
    /**
     * Used by CardRequest for all its card payloads, which are told apart only by command id.
     */
    public static final byte[] cardCommand = new byte[]{80, 72, 77};
    public static final byte[] tienLenCommand = new byte[]{84, 76, 66};
    public static final byte[] tienLenAltCommand = new byte[]{84, 76, 78};
    /**
     * Shared by CardOpenRequest and the XITO branch of GameRequest.
     */
    public static final byte[] xitoCommand = new byte[]{88, 84, 79};
    public static final byte[] pokerCommand = new byte[]{80, 75, 82};
    /**
     * Fallback code for GameRequest when the game type matches none of its known names.
     */
    public static final byte[] defaultCommand = new byte[]{76, 73, 69};
    public static final byte[] baiCaoCommand = new byte[]{66, 67, 65};
    public static final byte[] chuongCommand = new byte[]{67, 72, 71};
    public static final byte[] baCayCommand = new byte[]{84, 72, 82};
    public static final byte[] nsuCommand = new byte[]{78, 83, 85};
    public static final byte[] xocDiaCommand = new byte[]{88, 79, 67};
    public static final byte[] eurCommand = new byte[]{69, 85, 82};
    public static final byte[] accCommand = new byte[]{65, 67, 67};
    /**
     * Same bytes as avatarCommand.
     */
    public static final byte[] mweCommand = new byte[]{77, 87, 69};
    /**
     * Same bytes as friendRequestCommand; FriendRequest sends the friend list and friend pairs
     * under this field.
     */
    public static final byte[] friendListCommand = new byte[]{70, 82, 69};
    public static final byte[] chrCommand = new byte[]{67, 72, 82};
    public static final byte[] friendInviteCommand = new byte[]{73, 78, 86};
    public static final byte[] hlpCommand = new byte[]{72, 76, 80};
    public static final byte[] msgCommand = new byte[]{77, 83, 71};
    public static final byte[] topListCommand = new byte[]{84, 72, 77};
    public static final byte[] avatarCommand = new byte[]{77, 87, 69};
    public static final byte[] udtCommand = new byte[]{85, 68, 84};
    public static final byte[] ancCommand = new byte[]{65, 78, 67};
    /**
     * Used by RequestBase.sendPathRequest, always with command id 88.
     */
    public static final byte[] proxyCommand = new byte[]{80, 82, 88};
    public static final byte[] shopCommand = new byte[]{84, 83, 65};
    public static final byte[] lvlCommand = new byte[]{76, 86, 76};

    public static final byte[] friendRequestCommand = new byte[]{70, 82, 69};

    /** JSON-object pushes for the push listener of ListenerRegistry (PushHandler). */
    public static final byte[] pushCommand = new byte[]{80, 83, 72};

}
