/*
 * Scales an image so that its larger side fits 100 pixels, then writes it through writeResizedJPEG
 * at 0.90 quality.
 */
package dalmevex;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class TestImages {
    public static void main(String[] args) throws IOException{
        BufferedImage sourceImage = ImageIO.read(new File("D:/Alert5.png"));
        System.out.println(sourceImage.getHeight());
        System.out.println(sourceImage.getWidth());
        double scale = (100.0/sourceImage.getHeight());
        double scale1 =(100.0/sourceImage.getWidth());
        System.out.println(scale);
        System.out.println(scale1);
        // The smaller factor wins, so both sides fit; height 200 and width 400 give 0.5 and 0.25,
        // so 0.25 yields 50 by 100.
        if(scale1 < scale)
            scale = scale1;
       File outFile = new File("D:/Alert6.png");
       float quality =   0.90F;
       writeResizedJPEG.writeResizedJPEG(sourceImage, outFile, scale, quality);
    }
    
}
