package com.dallefen.zkalljar.model;

/**
 * The wall's switches from dljfqController/find_isopen: isopendl and isopenfx.
 */
public final class Switches {

    /**
     * The values are kept as the ints the server sends. Nothing here decides which value means
     * open.
     */
    private int isOpenDl;
    private int isOpenFx;

    public Switches(int isOpenDl, int isOpenFx) {
        this.isOpenDl = isOpenDl;
        this.isOpenFx = isOpenFx;
    }

    private void setIsOpenDl(int isOpenDl) {
        this.isOpenDl = isOpenDl;
    }

    private void setIsOpenFx(int isOpenFx) {
        this.isOpenFx = isOpenFx;
    }

    public int getIsOpenDl() {
        return isOpenDl;
    }

    public int getIsOpenFx() {
        return isOpenFx;
    }

}
