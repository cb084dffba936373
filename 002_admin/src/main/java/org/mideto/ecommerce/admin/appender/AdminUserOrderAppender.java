/*
 * Processes orders one by one and, for each order, resolves the customer user, may upgrade that
 * user from anonymous, then raises a user_order_append event. The started flag gates every pass:
 * it is seeded from the ecommerce setting and toggled by start and stop. Each order passes through
 * toDataRecord unchanged, and addDataRecord does all the work. The anonymous role id is looked up
 * once and cached in an AtomicLong shared across calls. If the order has no recipient row or no
 * resolvable user, it is skipped silently.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.EzyMapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.repo.AdminCountryRepository;
import org.mideto.ecommerce.admin.repo.AdminDistrictRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderRecipientRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderRepository;
import org.mideto.ecommerce.admin.repo.AdminProvinceRepository;
import org.mideto.ecommerce.admin.repo.AdminWardRepository;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.entity.Country;
import org.mideto.ecommerce.entity.District;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderRecipient;
import org.mideto.ecommerce.entity.Province;
import org.mideto.ecommerce.entity.Ward;
import org.mideto.ezyplatform.admin.event.AdminEventHandlerManager;
import org.mideto.ezyplatform.admin.repo.AdminUserRepository;
import org.mideto.ezyplatform.admin.repo.AdminUserRoleNameRepository;
import org.mideto.ezyplatform.admin.repo.AdminUserRoleRepository;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.entity.UserRole;
import org.mideto.ezyplatform.entity.UserRoleId;
import org.mideto.ezyplatform.entity.UserRoleName;
import org.mideto.ezyplatform.time.ClockProxy;

@EzySingleton
public class AdminUserOrderAppender
    extends AdminAbstractOrderAppender<Order> {

    private final ClockProxy clock;
    private final ObjectMapper objectMapper;
    private final AdminEventHandlerManager eventHandlerManager;

    private final AdminCountryRepository countryRepository;
    private final AdminDistrictRepository districtRepository;
    private final AdminOrderRecipientRepository orderRecipientRepository;
    private final AdminUserRepository userRepository;
    private final AdminProvinceRepository provinceRepository;
    private final AdminUserRoleRepository userRoleRepository;
    private final AdminUserRoleNameRepository userRoleNameRepository;
    private final AdminWardRepository wardRepository;

    /**
     * Atomic so that start or stop called from another thread is visible to the thread running
     * doAppend.
     */
    private final AtomicBoolean started = new AtomicBoolean();
    /**
     * Zero means the anonymous role has not been resolved yet; any positive value is the cached
     * role id.
     */
    private final AtomicLong anonymousRoleId = new AtomicLong();

    public AdminUserOrderAppender(
        ClockProxy clock,
        ObjectMapper objectMapper,
        AdminEventHandlerManager eventHandlerManager,
        AdminEcommerceSettingService ecommerceSettingService,
        AdminOrderRecipientRepository orderRecipientRepository,
        AdminSettingService settingService,
        AdminCountryRepository countryRepository,
        AdminDistrictRepository districtRepository,
        AdminOrderRepository orderRepository,
        AdminProvinceRepository provinceRepository,
        AdminUserRepository userRepository,
        AdminUserRoleRepository userRoleRepository,
        AdminUserRoleNameRepository userRoleNameRepository,
        AdminWardRepository wardRepository
    ) {
        super(
            clock,
            objectMapper,
            settingService,
            orderRepository
        );
        this.clock = clock;
        this.objectMapper = objectMapper;
        this.eventHandlerManager = eventHandlerManager;
        this.orderRecipientRepository = orderRecipientRepository;
        this.countryRepository = countryRepository;
        this.districtRepository = districtRepository;
        this.provinceRepository = provinceRepository;
        this.userRepository = userRepository;
        this.userRoleRepository = userRoleRepository;
        this.userRoleNameRepository = userRoleNameRepository;
        this.wardRepository = wardRepository;
        this.started.set(
            ecommerceSettingService.isUserOrderAppenderStarted()
        );
    }

    public void start() {
        started.set(true);
    }

    public void stop() {
        started.set(false);
    }

    public boolean isStarted() {
        return started.get();
    }

    @Override
    protected void doAppend() {
        // When stopped, the pass is skipped entirely and no orders are processed.
        if (started.get()) {
            super.doAppend();
        }
    }

    @Override
    protected Order toDataRecord(Order value) {
        return value;
    }

    @Override
    protected void addDataRecord(Order record) {
        long orderId = record.getId();
        // The recipient row is looked up by the order's own id; without it there is no contact
        // data to use, so the order is skipped.
        OrderRecipient orderRecipient = orderRecipientRepository.findById(orderId);
        if (orderRecipient == null) {
            return;
        }
        long creatorUserId = record.getCreatorUserId();
        // The creator id is tried first; if no user matches, the recipient's customer code is
        // tried as a username.
        User user = userRepository.findById(creatorUserId);
        if (user == null) {
            String customerCode = orderRecipient.getCustomerCode();
            if (EzyStrings.isNotBlank(customerCode)) {
                user = userRepository.findByField("username", customerCode);
            }
        }
        if (user == null) {
            return;
        }
        long userId = user.getId();

        long anonymousRoleIdValue = anonymousRoleId.get();
        // The role is resolved on first use. If no role named anonymous exists, the cache stays
        // zero, the lookup repeats on the next order, and the upgrade step is skipped.
        if (anonymousRoleIdValue == 0L) {
            UserRoleName anonymousRoleName = userRoleNameRepository
                .findByField("name", "anonymous");
            if (anonymousRoleName != null) {
                anonymousRoleId.set(
                    anonymousRoleName.getId()
                );
                anonymousRoleIdValue = anonymousRoleId.get();
            }
        }
        if (anonymousRoleIdValue > 0L) {
            UserRoleId userAnonymousRoleId = new UserRoleId(anonymousRoleIdValue, userId);
            UserRole userAnonymousRole = userRoleRepository.findById(userAnonymousRoleId);
            // Only users who currently hold the anonymous role get their profile filled from the
            // order recipient.
            if (userAnonymousRole != null) {
                String email = orderRecipient.getEmail();
                if (EzyStrings.isNotBlank(email)) {
                    User existingUser = userRepository.findByField(
                        "email",
                        email
                    );
                    // The email is copied only when no user record already has it, so two users
                    // never end up sharing an email through this path.
                    if (existingUser == null) {
                        user.setEmail(email);
                    }
                }

                String phoneNumber = orderRecipient.getPhoneNumber();
                if (EzyStrings.isNotBlank(phoneNumber)) {
                    User existingUser = userRepository
                        .findByField("phone", phoneNumber);
                    // The same uniqueness check applies to the phone number.
                    if (existingUser == null) {
                        user.setPhone(phoneNumber);
                    }
                }

                String fullName = orderRecipient.getFullName();
                if (EzyStrings.isNotBlank(fullName)) {
                    // The full name is copied without a uniqueness check, since display names may
                    // repeat.
                    user.setDisplayName(fullName);
                }

                user.setUpdatedAt(
                    clock.nowDateTime()
                );

                // The user is saved before the anonymous role is deleted, so the conversion runs
                // at most once: later orders no longer find the role.
                userRepository.save(user);
                userRoleRepository.delete(userAnonymousRoleId);
                logger.info(
                    "change anonymous user: {} to real user in order: {}, anonymous role id: {}",
                    userId,
                    orderId,
                    anonymousRoleId
                );
            }
        }

        // Address parts are collected from most specific to least: detailed address, ward,
        // district, province, then country.
        List<String> addressList = new ArrayList<>();
        String address = orderRecipient.getDetailedAddress();
        if (address != null) {
            addressList.add(address);
        }
        long wardId = orderRecipient.getWardId();
        // A ward id of zero or less means none was set, so the lookup is skipped; the same rule
        // applies to district, province and country below.
        Ward ward = wardId <= 0
            ? null
            : wardRepository.findById(wardId);
        if (ward != null) {
            addressList.add(ward.getDisplayName());
        }

        long districtId = orderRecipient.getDistrictId();
        District district = districtId <= 0
            ? null
            : districtRepository.findById(districtId);
        if (district != null) {
            addressList.add(district.getDisplayName());
        }

        long provinceId = orderRecipient.getProvinceId();
        Province province = provinceId <= 0
            ? null
            : provinceRepository.findById(provinceId);
        if (province != null) {
            addressList.add(province.getDisplayName());
        }

        long countryId = orderRecipient.getCountryId();
        Country country = countryId <= 0
            ? null
            : countryRepository.findById(countryId);
        if (country != null) {
            // The country uses its international name, while the other levels use their display
            // names.
            addressList.add(country.getInternationalName());
        }

        // Blank parts are dropped before joining, so the parts "12 A St", "" and "D1" become "12 A
        // St, D1", and no parts at all give an empty string.
        String orderRecipientAddress = addressList.stream()
            .filter(EzyStrings::isNotBlank)
            .collect(Collectors.joining(", "));
        // Handlers receive the user as saved above, the order itself, the recipient converted to a
        // map, and the joined address.
        eventHandlerManager.handleEvent(
            "user_order_append",
            EzyMapBuilder.mapBuilder()
                .put("user", user)
                .put("order", record)
                .put(
                    "orderRecipient",
                    objectMapper.convertValue(orderRecipient, Map.class)
                )
                .put("orderRecipientAddress", orderRecipientAddress)
                .build()
        );
    }

    protected String getAppenderNamePrefix() {
        return "user_order";
    }
}
