/*
 * Read-only view of a highlighted category, filled through its builder, whose one derived getter
 * builds a link from the stored open URL, type and open-category name.
 */
package org.mideto.ecommerce.web.response;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

import java.util.List;

import org.mideto.ecommerce.entity.ProductCategoryType;
import org.mideto.ezyplatform.model.MediaNameModel;

import static com.tvd12.ezyfox.io.EzyStrings.isNotBlank;

@Getter
@Builder
@FieldDefaults(level = AccessLevel.PRIVATE)
public class WebHighlightCategoryResponse {

	long id;
	String name;
	String displayName;
	String title;
	String subtitle;
	String description;
	String openCategoryName;
	String openUrl;
	String type;
	List<MediaNameModel> mediaList;

	// An explicit open URL wins; otherwise link to the collection or category page
	public String getActualOpenUrl() {
		// An empty or whitespace-only openUrl counts as absent and falls through to the derived
		// paths.
		if (isNotBlank(openUrl)) {
			return openUrl;
		}
		// For example, a collection type with openCategoryName "summer" gives
		// "/product-collections/summer"; any other type uses the category path.
		if (ProductCategoryType.COLLECTION.equalsValue(
			type
		)) {
			return "/product-collections/" + openCategoryName;
		}
		return "/product-categories/" + openCategoryName;
	}
}
