/*
 * Keeps a set of voucher type names, seeded with the DISCOUNT and FREE_SHIPPING constants of
 * VoucherType as strings, which can be extended at runtime and listed in sorted order.
 */
package org.mideto.ecommerce.manager;

import com.tvd12.ezyfox.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.mideto.ecommerce.entity.VoucherType;

public class VoucherTypeManager {

    private final Set<String> voucherTypes;

    public VoucherTypeManager() {
        this.voucherTypes = ConcurrentHashMap.newKeySet();
        // Stored as toString() values, so types added later need not be VoucherType constants.
        this.addVoucherTypes(
            VoucherType.DISCOUNT.toString(),
            VoucherType.FREE_SHIPPING.toString()
        );
    }

    public void addVoucherTypes(String ... voucherTypes) {
        addVoucherTypes(Sets.newHashSet(voucherTypes));
    }

    public void addVoucherTypes(Collection<String> voucherTypes) {
        this.voucherTypes.addAll(voucherTypes);
    }

    /**
     * Returns a fresh sorted copy on each call.
     */
    public List<String> getSortedVoucherTypes() {
        return voucherTypes
            .stream()
            .sorted()
            .collect(Collectors.toList());
    }
}
