/*
 * Registers the shared QR image generator as an admin singleton and gives it the admin file system
 * manager, media service and setting service.
 */
package org.mideto.ecommerce.admin.generator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.generator.QrImageGenerator;
import org.mideto.ezyplatform.admin.manager.AdminFileSystemManager;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.admin.service.AdminSettingService;

@EzySingleton
public class AdminQrImageGenerator extends QrImageGenerator {

    public AdminQrImageGenerator(
        AdminFileSystemManager fileSystemManager,
        AdminMediaService mediaService,
        AdminSettingService settingService
    ) {
        // All three dependencies are passed straight to the parent, and this class keeps no state
        // of its own.
        super(fileSystemManager, mediaService, settingService);
    }
}
