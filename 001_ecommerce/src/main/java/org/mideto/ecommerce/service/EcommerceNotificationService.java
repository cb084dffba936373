/*
 * Records an order action for a user as two linked items, a letter and a notification. Both are
 * rendered from the same named content template, using the LETTER and NOTIFICATION template types.
 * The full addNotification works in a fixed order. It stores the letter first because its id feeds
 * the default deep link. It stores the notification, then the notification receiver, and finally
 * the letter receiver, which points at that receiver id. The template-name and type lookups are
 * protected so subclasses can change how an action maps to them.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.EzyMapBuilder;

import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.constant.EcommerceConstants;
import org.mideto.ecommerce.constant.OrderAction;
import org.mideto.ezyplatform.data.TitleContent;
import org.mideto.ezyplatform.entity.ContentTemplateType;
import org.mideto.ezyplatform.entity.LetterStatus;
import org.mideto.ezyplatform.entity.NotificationStatus;
import org.mideto.ezyplatform.model.AddLetterModel;
import org.mideto.ezyplatform.model.AddLetterReceiverModel;
import org.mideto.ezyplatform.model.AddNotificationModel;
import org.mideto.ezyplatform.model.AddNotificationReceiverModel;
import org.mideto.ezyplatform.service.ContentTemplateService;
import org.mideto.ezyplatform.service.LetterService;
import org.mideto.ezyplatform.service.NotificationService;

@AllArgsConstructor
public class EcommerceNotificationService {

    private final ContentTemplateService contentTemplateService;
    private final LetterService letterService;
    private final NotificationService notificationService;

    public void addOrderActionNotification(long userId, long orderId, OrderAction action) {
        // Both names come through overridable hooks that by default ask EcommerceConstants for the
        // given action.
        String notificationTemplateName = getTemplateByAction(action);
        String notificationType = getNotificationTypeByAction(action);

        // The sender id is 0. Only orderId is passed as a template parameter. An action missing
        // from ICON_BY_ACTION gets a null icon.
        addNotification(
            0L,
            userId,
            notificationTemplateName,
            notificationType,
            ICON_BY_ACTION.get(action),
            EzyMapBuilder.mapBuilder().put("orderId", orderId)
        );
    }

    protected String getTemplateByAction(OrderAction action) {
        return EcommerceConstants.getTemplateName(action);
    }

    protected String getNotificationTypeByAction(OrderAction action) {
        return EcommerceConstants.getTemplateType(action);
    }

    protected void addNotification(
        long fromUserId,
        long toUserId,
        String notificationTemplateName,
        String notificationType,
        String notificationIconImage,
        EzyMapBuilder notificationParamsBuilder) {
        // This overload sets toAdminId to 0 and deepLink to null, so the deep link below always
        // falls back to the letter's inbox path.
        addNotification(
            fromUserId,
            0L,
            toUserId,
            null,
            notificationTemplateName,
            notificationType,
            notificationIconImage,
            notificationParamsBuilder
        );
    }

    protected void addNotification(
        long fromUserId,
        long toAdminId,
        long toUserId,
        String deepLink,
        String notificationTemplateName,
        String notificationType,
        String notificationIconImage,
        EzyMapBuilder notificationParamsBuilder) {

        // The builder is turned into a map once. The letter is rendered from a fresh copy of it,
        // while the notification gets this map itself.
        Map<String, Object> notificationParams = notificationParamsBuilder.toMap();
        TitleContent letter = contentTemplateService.makeTitleContent(
            ContentTemplateType.LETTER.toString(),
            notificationTemplateName,
            EzyMapBuilder.mapBuilder().putAll(notificationParams).toMap()
        );
        // The letter is stored before the notification because its id is needed for the fallback
        // deep link and for the letter receiver.
        long letterId = letterService.addLetter(
            AddLetterModel
                .builder()
                .type(notificationType)
                .title(letter.getTitle())
                .content(letter.getContent())
                .fromUserId(fromUserId)
                .sendStatus(LetterStatus.SENT.toString())
                .letterStatus(LetterStatus.SENT.toString())
                .build()
        );

        TitleContent notification = contentTemplateService.makeTitleContent(
            ContentTemplateType.NOTIFICATION.toString(),
            notificationTemplateName,
            notificationParams
        );

        // A blank deepLink is replaced with the inbox path; for example, a null deepLink and
        // letterId 42 give "/account/inbox/42".
        String actualDeepLink = EzyStrings.isBlank(deepLink)
            ? "/account/inbox/" + letterId
            : deepLink;
        long notificationId = notificationService.addNotification(
            AddNotificationModel
                .builder()
                .type(notificationType)
                .title(notification.getTitle())
                .content(notification.getContent())
                .iconImage(notificationIconImage)
                .fromUserId(fromUserId)
                .deepLink(actualDeepLink)
                .sendStatus(LetterStatus.SENT.toString())
                .notificationStatus(NotificationStatus.SENT.toString())
                .build()
        );

        // The receiver id is kept because the letter receiver created next records it, linking the
        // two receivers.
        long notificationReceiverId = notificationService.addNotificationReceiver(
            AddNotificationReceiverModel
                .builder()
                .notificationId(notificationId)
                .toAdminId(toAdminId)
                .toUserId(toUserId)
                .status(NotificationStatus.SENT.toString())
                .build()
        );

        // Created last, since it needs both letterId and notificationReceiverId from the earlier
        // steps.
        letterService.addLetterReceiver(
            AddLetterReceiverModel
                .builder()
                .letterId(letterId)
                .toAdminId(toAdminId)
                .toUserId(toUserId)
                .notificationReceiverId(notificationReceiverId)
                .status(LetterStatus.SENT.toString())
                .build()
        );
    }

    /**
     * This static map supplies the icon class for each listed action. Any other OrderAction has no
     * entry and yields null.
     */
    private static final Map<OrderAction, String> ICON_BY_ACTION = EzyMapBuilder.mapBuilder()
        .put(OrderAction.CREATED, "fa-solid fa-check")
        .put(OrderAction.REVIEWING, "fa-regular fa-circle-check")
        .put(OrderAction.APPROVED, "fa-solid fa-circle-check")
        .put(OrderAction.REJECTED, "fa-solid fa-circle-xmark")
        .put(OrderAction.DELETED, "fa-solid fa-circle-xmark")
        .toMap();
}
