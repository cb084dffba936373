/*
 * Maps a row of an agency id and its product package count; both are primitive longs, so neither
 * field can hold null.
 */
package org.mideto.ecommerce.result;

import com.tvd12.ezyfox.binding.annotation.EzyArrayBinding;
import com.tvd12.ezyfox.database.annotation.EzyQueryResult;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@EzyArrayBinding
@EzyQueryResult
public class ShopAgencyProductPackageCountResult {
    private long agencyId;
    private long productPackageCount;
}
