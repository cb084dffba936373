// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.service.DictionaryService, written from the plug-in's callers.
// Words with a translation in the table ezy_dictionary_words are replaced by it; the text then
// becomes lower-case ASCII words (accents removed) joined by "-".
package org.mideto.ezyplatform.service;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mideto.ezyplatform.entity.DictionaryWord;
import org.mideto.ezyplatform.repo.DictionaryWordRepository;

public class DictionaryService {

    protected final DictionaryWordRepository dictionaryWordRepository;

    public DictionaryService(DictionaryWordRepository dictionaryWordRepository) {
        this.dictionaryWordRepository = dictionaryWordRepository;
    }

    public String translateToStringInDashCase(String text) {
        if (text == null) {
            return "";
        }
        List<String> words = Arrays.asList(text.trim().toLowerCase().split("\\s+"));
        Map<String, String> translationByWord = new HashMap<>();
        if (!text.trim().isEmpty()) {
            for (DictionaryWord word : dictionaryWordRepository.findByWordIn(words)) {
                translationByWord.put(word.getWord(), word.getTranslation());
            }
        }
        List<String> parts = new ArrayList<>();
        for (String word : words) {
            String translated = translationByWord.getOrDefault(word, word);
            String ascii = Normalizer
                .normalize(translated, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .replace('đ', 'd')
                .replace('Đ', 'd')
                .toLowerCase()
                .replaceAll("[^a-z0-9]+", "-")
                .replaceAll("^-+|-+$", "");
            if (!ascii.isEmpty()) {
                parts.add(ascii);
            }
        }
        return String.join("-", parts);
    }
}
