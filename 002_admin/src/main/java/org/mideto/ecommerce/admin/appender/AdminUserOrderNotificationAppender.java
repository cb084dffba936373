/*
 * Turns each order history record into a notification for the user who created the order.
 * addDataRecord loads the order and skips null, deleted and invalidated actions. For the rest it
 * stores an in-app notification, sends a mail when the setting allows, and raises an event
 * carrying the user, recipient, currency and formatted totals. toDataRecord passes histories
 * through unchanged, so all the work happens in addDataRecord. Appending runs only while the
 * started flag is on; the flag is seeded from a setting and toggled by start and stop.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.util.EzyMapBuilder;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicBoolean;

import org.mideto.ecommerce.admin.repo.AdminOrderHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderRepository;
import org.mideto.ecommerce.admin.service.AdminEcommerceMailService;
import org.mideto.ecommerce.admin.service.AdminEcommerceNotificationService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminOrderRecipientService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.constant.OrderAction;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ezyplatform.admin.event.AdminEventHandlerManager;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.UserModel;

@EzySingleton
public class AdminUserOrderNotificationAppender
        extends AdminAbstractOrderHistoryAppender<OrderHistory> {

    /**
     * Read by doAppend on each round; being atomic, a start or stop call from another thread is
     * seen without extra locking.
     */
    private final AtomicBoolean started = new AtomicBoolean();

    private final AdminEventHandlerManager eventHandlerManager;
    private final AdminEcommerceSettingService ecommerceSettingService;
    private final AdminOrderRecipientService orderRecipientService;
    private final AdminEcommerceMailService mailService;
    private final AdminEcommerceNotificationService notificationService;
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminUserService userService;
    private final AdminOrderRepository orderRepository;

    public AdminUserOrderNotificationAppender(
        ObjectMapper objectMapper,
        AdminEventHandlerManager eventHandlerManager,
        AdminEcommerceSettingService ecommerceSettingService,
        AdminOrderRecipientService orderRecipientService,
        AdminEcommerceMailService mailService,
        AdminEcommerceNotificationService notificationService,
        AdminProductCurrencyService productCurrencyService,
        AdminSettingService settingService,
        AdminUserService userService,
        AdminOrderRepository orderRepository,
        AdminOrderHistoryRepository orderHistoryRepository
    ) {
        super(objectMapper, settingService, orderHistoryRepository);
        this.eventHandlerManager = eventHandlerManager;
        this.ecommerceSettingService = ecommerceSettingService;
        this.orderRecipientService = orderRecipientService;
        this.mailService = mailService;
        this.notificationService = notificationService;
        this.productCurrencyService = productCurrencyService;
        this.userService = userService;
        this.orderRepository = orderRepository;
        // The initial state is copied from the setting once, at construction; after that only
        // start and stop change it.
        this.started.set(
            ecommerceSettingService.isUserOrderNotificationAppenderStarted()
        );
    }

    public void start() {
        this.started.set(true);
    }

    public void stop() {
        this.started.set(false);
    }

    public boolean isStarted() {
        return started.get();
    }

    @Override
    protected void doAppend() {
        // While stopped, super.doAppend() is not called at all, so no history reaches toDataRecord
        // or addDataRecord in that round.
        if (started.get()) {
            super.doAppend();
        }
    }

    @Override
    protected OrderHistory toDataRecord(OrderHistory value) {
        // The history itself serves as the data record; no conversion or lookup happens here.
        return value;
    }

    @Override
    protected void addDataRecord(OrderHistory record) {
        long orderId = record.getOrderId();
        String orderStatus = record.getOrderStatus();
        // The action is derived from the status string and may be null; shouldSendAction treats
        // null as nothing to send.
        OrderAction action = OrderAction.ofOrderStatus(orderStatus);
        logger.info(
            "notify orderId: {}, history id: {}, status: {}, action: {}",
            orderId, record.getId(), orderStatus, action
        );
        // A history whose order no longer exists is only logged; nothing is sent for it.
        Order order = orderRepository.findById(orderId);
        if (order == null) {
            logger.info("order is null");
            return;
        }
        long userId = order.getCreatorUserId();
        logger.info(
            "send order: {} notification to user: {} with action: {}",
            orderId, userId, action
        );
        // Actions that pass this check, anything except null, DELETED and INVALIDATE, produce a
        // notification, an optional mail and an event.
        if (shouldSendAction(action)) {
            // The in-app notification is stored before the user lookup, so it is kept even when
            // the user record is missing.
            notificationService.addOrderActionNotification(userId, orderId, action);
            UserModel user = userService.getUserById(userId);
            // A missing user becomes an empty model so that the mail and the event still go out;
            // fields such as id, username and display name are then whatever the builder leaves
            // unset.
            if (user == null) {
                user = UserModel.builder().build();
            }
            OrderRecipientModel orderRecipient = orderRecipientService
                .getOrderRecipientById(orderId);
            // The recipient gets the same fallback: an empty model keeps the mail call and the
            // event payload from receiving null.
            if (orderRecipient == null) {
                orderRecipient = OrderRecipientModel.builder().build();
            }
            logger.info(
                "do send order: {} notification to user: {} with action: {}",
                orderId, user.getId(), action
            );
            // The mail setting is read for every record, so switching it takes effect on the next
            // history without a restart.
            boolean allowSendMail = ecommerceSettingService
                .isAllowSendingOrderNotificationEmails();
            if (allowSendMail) {
                mailService.sendOrderActionMail(
                    user,
                    orderId,
                    orderRecipient,
                    action
                );
            }

            // A null total is treated as "0"; a non-numeric string would make the BigDecimal
            // constructor throw NumberFormatException.
            String totalAmountMoneyValue = order.getTotalAmountMoney();
            BigDecimal totalAmountMoney = new BigDecimal(
                totalAmountMoneyValue != null
                    ? totalAmountMoneyValue
                    : "0"
            );
            // The formatted amounts below call methods on this currency without a null check.
            ProductCurrencyModel currency = productCurrencyService
                .getCurrencyByIdOrDefault(order.getCurrencyId());

            // The event name and the map keys are what event handlers read, so renaming any of
            // them changes what handlers receive. The same total is given three times: as a plain
            // formatted price, with the ISO code and with the currency symbol.
            eventHandlerManager.handleEvent(
                "user_order_notification_append",
                EzyMapBuilder.mapBuilder()
                    .put("userId", userId)
                    .put("user", user)
                    .put("username", user.getUsername())
                    .put("displayName", user.getDisplayName())
                    .put("orderId", orderId)
                    .put("order", order)
                    .put("orderHistoryStatus", orderStatus)
                    .put("orderRecipient", orderRecipient)
                    .put("currency", currency)
                    .put("totalAmountMoney", totalAmountMoney)
                    .put(
                        "formattedAmount",
                        currency.formatPrice(totalAmountMoney)
                    )
                    .put(
                        "formattedAmountIncludeIsoCode",
                        currency.formatPriceIncludeIsoCode(
                            totalAmountMoney
                        )
                    )
                    .put(
                        "formattedAmountIncludeIsoSymbol",
                        currency.formatPriceIncludeSymbol(
                            totalAmountMoney
                        )
                    )
                    .build()
            );
        }
    }

    /**
     * For example, null gives false, DELETED gives false, and any other action gives true.
     */
    protected boolean shouldSendAction(OrderAction action) {
        return action != null
            && action != OrderAction.DELETED
            && action != OrderAction.INVALIDATE;
    }

    /**
     * The prefix differs from those of the other appenders here, so each appender keeps its own
     * name.
     */
    protected String getAppenderNamePrefix() {
        return "user_order_notification";
    }
}
