/*
 * Builds shop bank account responses from each account, its bank, and three images: the bank logo,
 * the bank banner and the account QR code. The single-account method registers its media lookup
 * through Reactive and reads the map back by key. The list method fetches banks and media directly
 * in two batched calls, bank first, because the bank's image ids are needed before media can be
 * requested.
 */
package org.mideto.ecommerce.controller.decorator;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.model.ShopBankAccountModel;
import org.mideto.ecommerce.response.ShopBankAccountResponse;
import org.mideto.ecommerce.service.BankService;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.service.MediaService;
import org.mideto.ezyplatform.service.UserService;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static java.util.Optional.ofNullable;
import static java.util.stream.Collectors.toSet;

@AllArgsConstructor
public class ShopBankAccountModelDecorator {

    private final BankService bankService;
    private final MediaService mediaService;
    private final UserService userService;
    private final EcommerceModelToResponseConverter modelToResponseConverter;

    public ShopBankAccountResponse decorate(ShopBankAccountModel account) {
        long bankId = account.getBankId();
        // A missing bank is replaced by BankModel.EMPTY, so the image id reads below always have a
        // bank to read from.
        BankModel bank = ofNullable(bankService.getBankById(bankId))
            .orElse(BankModel.EMPTY);
        // Only positive ids from the bank logo, the bank banner and the account QR code are
        // requested from the media service.
        Set<Long> mediaIds = new HashSet<>();
        long bankLogoImageId = bank.getLogoImageId();
        if (bankLogoImageId > 0) {
            mediaIds.add(bankLogoImageId);
        }
        long bankBannerImageId = bank.getBannerImageId();
        if (bankBannerImageId > 0) {
            mediaIds.add(bankBannerImageId);
        }
        long accountQrCodeImage = account.getAccountQrCodeImageId();
        if (accountQrCodeImage > 0) {
            mediaIds.add(accountQrCodeImage);
        }
        return Reactive.multiple()
            .register(
                "owner",
                () -> account.getId() > 0
                    ? userService.getUsernameById(account.getId())
                    : null
            )
            .register(
                "mediaMap",
                () -> mediaIds.isEmpty()
                    ? Collections.emptyMap()
                    : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .mapBegin(values -> {
                Map<Long, MediaNameModel> mediaMap = values.get("mediaMap");
                return modelToResponseConverter.toResponse(
                    account,
                    bank,
                    mediaMap.get(bankLogoImageId),
                    mediaMap.get(bankBannerImageId),
                    mediaMap.get(accountQrCodeImage)
                );
            }).blockingGet();
    }

    /**
     * One bank call covers all distinct bank ids, and one media call covers every positive image
     * id across those banks and the accounts. Example: two accounts on bank 3 with QR ids 8 and 0
     * and bank 3 logo 4 give bankIds {3} and mediaIds {4, 8}.
     */
    public List<ShopBankAccountResponse> decorate(
        List<ShopBankAccountModel> accounts
    ) {
        Set<Long> bankIds = accounts.stream()
            .map(ShopBankAccountModel::getBankId)
            .collect(toSet());
        Map<Long, BankModel> bankById = bankService.getBankByIs(bankIds);
        Set<Long> mediaIds = accounts.stream()
            .flatMap(it -> {
                // Accounts whose bank was not returned fall back to BankModel.EMPTY, both here and
                // when the responses are built below.
                BankModel bank = bankById.getOrDefault(
                    it.getBankId(),
                    BankModel.EMPTY
                );
                return Stream.of(
                    bank.getLogoImageId(),
                    bank.getBannerImageId(),
                    it.getAccountQrCodeImageId()
                );
            })
            .filter(it -> it > 0)
            .collect(toSet());
        Map<Long, MediaNameModel> mediaMap = mediaIds.isEmpty()
            ? Collections.emptyMap()
            : mediaService.getMediaNameMapByIds(mediaIds);
        return newArrayList(accounts, it -> {
            BankModel bank = bankById.getOrDefault(
                it.getBankId(),
                BankModel.EMPTY
            );
            return modelToResponseConverter.toResponse(
                it,
                bank,
                mediaMap.get(bank.getLogoImageId()),
                mediaMap.get(bank.getBannerImageId()),
                mediaMap.get(it.getAccountQrCodeImageId())
            );
        });
    }
}
