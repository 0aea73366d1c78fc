package backend;

import static backend.Backend.json;
import static backend.Backend.map;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/** The stand-in's answers that several screens share: app details, posters, contacts and referral details. */
final class AppRoutes {
    private AppRoutes() {}

    /** Built once for every stand-in that is started. */
    private static final byte[][] POSTERS = {poster(Color.ORANGE), poster(Color.MAGENTA), poster(Color.CYAN)};

    static void register(Backend backend) {
        backend.route("getAppInfo", r -> appDetails(backend));
        // A new user on the registration screen has no token yet; an unknown one is signed out.
        backend.route("getAppDetails", r -> r.get("token").isEmpty() || backend.byToken(r.get("token")) != null
                ? appDetails(backend) : Backend.signedOut());
        for (int i = 0; i < POSTERS.length; i++) backend.images.put("posters/" + (i + 1) + ".png", POSTERS[i]);
        backend.route("whatsappget.php", r -> json("status", "success", "whatsapp_no", backend.whatsappNumber,
                "telegram_link", backend.telegramLink));
        backend.userRoute("claimReferral", (r, user) -> {
            return json("status", "success", "code", "200", "message", "Referral details", "data", map("username", user.name,
                    "referral_code", "REF" + user.mobile.substring(user.mobile.length() - 4), "commission_percent", backend.referralPercent));
        });
    }

    static String appDetails(Backend backend) {
        String base = backend.url();
        return json("status", "success", "code", "200", "message", "App details", "data", map(
                "banner_marquee", backend.marquee,
                "contact_details", map("mobile_no_1", backend.whatsappNumber, "telegram_channel_link", backend.telegramLink,
                        "whatsapp_no", backend.whatsappNumber, "email_1", "support@example.com"),
                "banner_image", map("banner_img_1", base + "posters/1.png", "banner_img_2", base + "posters/2.png",
                        "banner_img_3", base + "posters/3.png")));
    }

    /** A small plain PNG of one colour. */
    static byte[] poster(Color colour) {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(colour);
        graphics.fillRect(0, 0, 160, 90);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }
}
