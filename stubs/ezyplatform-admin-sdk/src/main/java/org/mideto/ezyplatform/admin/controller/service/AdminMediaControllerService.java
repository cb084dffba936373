// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.controller.service.AdminMediaControllerService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.manager.AdminFileSystemManager;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.entity.MediaType;
import org.mideto.ezyplatform.entity.UploadFrom;
import org.mideto.ezyplatform.io.FolderProxy;
import org.mideto.ezyplatform.model.AddMediaModel;

@Service
@AllArgsConstructor
public class AdminMediaControllerService {

    private final AdminFileSystemManager fileSystemManager;
    private final AdminMediaService mediaService;

    /**
     * Downloads the file at the url into the media folder of its type and adds a media record for it.
     * The media record keeps the url it came from.
     *
     * @return the new media's id
     */
    public long saveMediaFile(
        MediaType mediaType,
        String fileUrl,
        UploadFrom uploadFrom,
        long ownerUserId,
        long ownerAdminId
    ) {
        String originalFileName = new File(
            fileUrl.replaceAll("[?#].*$", "")
        ).getName();
        String fileName = mediaService.generateMediaFileName(
            fileUrl,
            FolderProxy.getFileExtension(originalFileName)
        );
        File file = fileSystemManager.getMediaFilePath(mediaType.getFolder(), fileName);
        FolderProxy.createNewFile(file);
        String mimeType;
        try {
            URLConnection connection = new URL(fileUrl).openConnection();
            mimeType = connection.getContentType();
            try (InputStream inputStream = connection.getInputStream()) {
                Files.copy(inputStream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            file.delete();
            throw new UncheckedIOException("can not download: " + fileUrl, e);
        }
        return mediaService.addMedia(
            AddMediaModel.builder()
                .mediaType(mediaType)
                .fileName(fileName)
                .originalFileName(originalFileName)
                .url(fileUrl)
                .mimeType(mimeType)
                .build()
        ).getId();
    }
}
