/*
 * Attaches HTTP routes to the QR code behaviour inherited from ApiQrCodeController and adds an
 * asynchronous endpoint that streams stored QR images. The two overrides only declare routes and
 * delegate to the superclass. The image handler validates the name and resolves the file in the
 * "QRs" media folder. It then hands the file to a ResourceRequestHandler built from the injected
 * stream loader and download manager.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyfox.stream.EzyInputStreamLoader;
import com.tvd12.ezyhttp.core.resources.ResourceDownloadManager;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Async;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.handler.ResourceRequestHandler;
import com.tvd12.ezyhttp.server.core.request.RequestArguments;

import java.io.File;

import org.mideto.ecommerce.controller.api.ApiQrCodeController;
import org.mideto.ecommerce.request.GenerateQrCodeRequest;
import org.mideto.ezyplatform.exception.MediaNotFoundException;
import org.mideto.ezyplatform.io.FolderProxy;
import org.mideto.ezyplatform.web.manager.WebFileSystemManager;
import org.mideto.ezyplatform.web.validator.WebMediaValidator;

@Api
@SuppressWarnings("checkstyle:LocalFinalVariableName")
public class WebApiQrCodeController extends ApiQrCodeController {

    @EzyAutoBind
    protected WebFileSystemManager fileSystemManager;
    @EzyAutoBind
    protected ResourceDownloadManager resourceDownloadManager;
    @EzyAutoBind
    protected EzyInputStreamLoader inputStreamLoader;
    @EzyAutoBind
    protected WebMediaValidator mediaValidator;

    /**
     * Adds only the POST route; generating the QR code is left entirely to the superclass.
     */
    @Override
    @DoPost("/qr-code")
    public ResponseEntity qrCodePost(
        @RequestBody GenerateQrCodeRequest request
    ) {
        return super.qrCodePost(request);
    }

    /**
     * Both path ids go unchanged to the superclass, which builds the order's QR code response.
     */
    @Override
    @DoGet("/users/{userId}/orders/{orderId}/qr-code")
    public ResponseEntity usersUserIdOrdersOrderIdQrCodeGet(
        @PathVariable long userId,
        @PathVariable long orderId
    ) {
        return super.usersUserIdOrdersOrderIdQrCodeGet(userId, orderId);
    }

    @Async
    @DoGet("/qr-images/{name}")
    public void vouchersCodeDiscountAmountGet(
        RequestArguments requestArguments,
        @PathVariable String name
    ) throws Exception {
        // The name is validated before it is used to build a file path, so only names the media
        // validator accepts reach the file system.
        mediaValidator.validateMediaName(name);
        File resourcePath = fileSystemManager.getMediaFilePath("QRs", name);
        // A missing file raises MediaNotFoundException carrying the requested name, before any
        // handler is created.
        if (!resourcePath.exists()) {
            throw new MediaNotFoundException(name);
        }
        // The extension comes from the requested name, not the resolved path. The handler receives
        // it along with the file path, which is passed for both of its path arguments.
        String extension = FolderProxy.getFileExtension(name);
        ResourceRequestHandler handler = new ResourceRequestHandler(
            resourcePath.toString(),
            resourcePath.toString(),
            extension,
            inputStreamLoader,
            resourceDownloadManager
        );
        handler.handle(requestArguments);
    }
}
