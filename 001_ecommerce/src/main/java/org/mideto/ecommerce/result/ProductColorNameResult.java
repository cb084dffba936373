/*
 * Maps a product color row: its own id, the owning product id, internal and display names, a color
 * code string and an int display order, all bound by position.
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
public class ProductColorNameResult {
    private long id;
    private long productId;
    private String colorName;
    private String colorDisplayName;
    private String colorCode;
    private int displayOrder;
}
