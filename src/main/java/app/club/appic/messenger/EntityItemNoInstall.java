package app.club.appic.messenger;

/**
 * One catalogue site tile: its display name and the mipmap id of its logo.
 */
public class EntityItemNoInstall {
    private String name;
    private int image;

    public EntityItemNoInstall(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
