/*
 * Renders text as a square QR image, optionally overlays the site logo in the centre, saves the
 * result as a PNG under the media folder QRs, and returns its file name, path and a URI under
 * /api/v1/qr-images/. The logo is looked up from the setting web_logo_without_text_id through the
 * media service. If the id is not positive, the media record is missing or its file does not
 * exist, the plain QR image is saved instead.
 */
package org.mideto.ecommerce.generator;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tvd12.ezyhttp.core.constant.ContentType;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.mideto.ecommerce.model.QrImageModel;
import org.mideto.ezyplatform.io.FolderProxy;
import org.mideto.ezyplatform.manager.FileSystemManager;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.service.MediaService;
import org.mideto.ezyplatform.service.SettingService;

public class QrImageGenerator {

    private final FileSystemManager fileSystemManager;
    private final MediaService mediaService;
    private final SettingService settingService;

    public QrImageGenerator(
        FileSystemManager fileSystemManager,
        MediaService mediaService,
        SettingService settingService
    ) {
        this.fileSystemManager = fileSystemManager;
        this.mediaService = mediaService;
        this.settingService = settingService;
    }

    public QrImageModel generate(
        String text,
        int size,
        boolean includeLogo
    ) throws Exception {
        // Width and height both take size, so the image is square.
        BufferedImage qrImage = generateQRCodeImage(text, size, size);
        BufferedImage qrWithLogo = qrImage;

        if (includeLogo) {
            qrWithLogo = addLogoToQRCode(qrImage);
        }

        // The payload text and the PNG extension are passed to the media service to produce the
        // file name.
        String fileName = mediaService.generateMediaFileName(
            text,
            ContentType.IMAGE_PNG.getExtension()
        );
        File file = fileSystemManager.getMediaFilePath("QRs", fileName);
        FolderProxy.createNewFile(file);

        // The image written is the logo version when one was added, otherwise the plain QR.
        ImageIO.write(qrWithLogo, ContentType.IMAGE_PNG.getExtension(), file);

        return QrImageModel.builder()
            .fileName(fileName)
            .filePath(file.toString())
            .uri("/api/v1/qr-images/" + fileName)
            .build();
    }

    private static BufferedImage generateQRCodeImage(
        String text, int width, int height
    ) throws Exception {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        // ZXing throws WriterException if the text cannot be encoded, and this propagates to the
        // caller.
        BitMatrix bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, width, height);

        return MatrixToImageWriter.toBufferedImage(bitMatrix);
    }

    private BufferedImage addLogoToQRCode(
        BufferedImage qrImage
    ) throws Exception {
        long logoImageId = settingService.getLongValue("web_logo_without_text_id");
        File file = null;
        if (logoImageId > 0) {
            MediaNameModel media = mediaService.getMediaNameById(logoImageId);
            if (media != null) {
                file = fileSystemManager.getMediaFilePath(media.getType().getFolder(), media.getName());
            }
        }
        if (file != null && file.exists()) {
            BufferedImage logoImage = ImageIO.read(file);
            return addLogoToQRCode(qrImage, logoImage);
        }
        return qrImage;
    }

    private BufferedImage addLogoToQRCode(
        BufferedImage qrImage,
        BufferedImage logoImage
    ) {
        int qrWidth = qrImage.getWidth();
        int qrHeight = qrImage.getHeight();

        // Scale logo to a fifth of the QR code size
        int logoWidth = qrWidth / 5;
        int logoHeight = qrHeight / 5;
        Image scaledLogo = logoImage.getScaledInstance(logoWidth, logoHeight, Image.SCALE_SMOOTH);

        // An ARGB canvas lets transparent logo pixels show the QR modules beneath. The QR must be
        // drawn first so the logo sits on top.
        BufferedImage combined = new BufferedImage(qrWidth, qrHeight, BufferedImage.TYPE_INT_ARGB);

        Graphics2D g = (Graphics2D) combined.getGraphics();
        g.drawImage(qrImage, 0, 0, null);
        // Place logo in the center
        int x = (qrWidth - logoWidth) / 2;
        int y = (qrHeight - logoHeight) / 2;
        g.drawImage(scaledLogo, x, y, null);

        g.dispose();
        return combined;
    }
}
