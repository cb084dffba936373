/*
 * Renders the admin view and edit pages for the book details attached to a product. Both handlers
 * go through one builder that validates the product id, loads the book stored under the same id
 * and, when the book names an author, loads that user. The edit handler adds the book type and
 * cover type choices.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.view.View;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.service.AdminProductBookService;
import org.mideto.ecommerce.admin.validator.AdminProductValidator;
import org.mideto.ecommerce.entity.ProductBookCoverType;
import org.mideto.ecommerce.entity.ProductBookType;
import org.mideto.ecommerce.model.ProductBookModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ezyplatform.admin.service.AdminUserService;

@Authenticated
@Controller
@EzyFeature("product_management")
@AllArgsConstructor
public class AdminProductBookController {
    private final AdminProductBookService productBookService;
    private final AdminUserService userService;
    private final AdminProductValidator productValidator;

    /**
     * Read-only book page with the edit button enabled.
     */
    @DoGet("/products/{productId}/book")
    public View productsProductIdBookGet(
        @PathVariable("productId") long productId
    ) {
        return newViewBuilder(productId)
            .template("ecommerce/product/book-details")
            .addVariable("enableEditButton", true)
            .build();
    }

    /**
     * Edit form; the two enum lists are the choices for book type and cover type.
     */
    @DoGet("/products/{productId}/book/edit")
    public View productsProductIdBookEditGet(
        @PathVariable("productId") long productId
    ) {
        return newViewBuilder(productId)
            .template("ecommerce/product/book-edit")
            .addVariable("bookTypes", ProductBookType.values())
            .addVariable("coverTypes", ProductBookCoverType.values())
            .build();
    }

    /**
     * The product id doubles as the book lookup key, so a product without book data gets a null
     * book and a null author.
     */
    private View.Builder newViewBuilder(long productId) {
        // Validation runs first, and its result supplies the breadcrumb title and URL, e.g.
        // product 42 links back to /ecommerce/products/42.
        ProductModel product = productValidator.validateProductId(productId);
        ProductBookModel book = productBookService.getProductBookById(productId);
        // A missing book, or an author id of zero or less, leaves bookAuthor null without calling
        // the user service.
        long authorId = book != null ? book.getAuthorUserId() : 0;
        return View.builder()
            .template("ecommerce/product/book-edit")
            .addVariable("product", product)
            .addVariable("book", book)
            .addVariable("bookAuthor", authorId > 0 ? userService.getUserById(authorId) : null)
            .addVariable("currentMenu", "ecommerce.products")
            .addVariable("currentParentTitle", product.getProductNameOrCode())
            .addVariable("currentParentURL", "/ecommerce/products/" + product.getId());
    }
}
