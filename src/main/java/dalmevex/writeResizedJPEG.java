/*
 * Scales an image by a factor with bilinear filtering and writes it as a JPEG file at an explicit
 * compression quality.
 */
package dalmevex;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * writeResizedJPEG: writes an image scaled by a factor as a JPEG file of a
 * given quality.
 */
public class writeResizedJPEG {

    public static void writeResizedJPEG(BufferedImage source, File out, double scale, float quality) throws IOException {
        // Sizes are truncated and kept at least 1: for example, 300 × 0.25 gives 75, while 3 × 0.1
        // = 0.3 becomes 1.
        int width = Math.max(1, (int) (source.getWidth() * scale));
        int height = Math.max(1, (int) (source.getHeight() * scale));
        // The target has no alpha channel, so transparent source pixels come out over black.
        BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = resized.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, width, height, null);
        g.dispose();

        // Takes the first JPEG writer that ImageIO offers; next() throws if there is none.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // quality runs from 0 to 1, and higher values keep more detail.
        param.setCompressionQuality(quality);
        // The old file is removed first so that a shorter new image leaves no trailing bytes from
        // it.
        out.delete();
        ImageOutputStream ios = ImageIO.createImageOutputStream(out);
        try {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(resized, null, null), param);
        } finally {
            ios.close();
            writer.dispose();
        }
    }
}
