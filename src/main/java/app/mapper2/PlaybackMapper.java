/*
 * Builds an Article from a MetadataEntity. It copies the flat fields first, then the nested
 * config, attachment and details parts, each only when present. Attachment and Details are Article
 * inner classes, so each is created through the new article and tied to it. A null MetadataEntity
 * yields null, and a missing nested part leaves the matching Article fields as a new Article holds
 * them.
 */
package app.mapper2;

import app.model.MetadataEntity;
import app.model.Article;

public class PlaybackMapper {

    public Article map(MetadataEntity model) {
        Article article = null;

        if (model != null) {
            article = new Article();

            article.setId(model.getId());
            article.setTitle(model.getTitle());
            article.setSubtitle(model.getSubtitle());
            article.setAuthor(model.getAuthor());
            article.setCategory(model.getCategory());
            article.setSource(model.getSource());
            article.setPublished(model.isPublished());
            article.setStatus(model.getStatus());
            article.setVersion(model.getVersion());
            article.setExcerpt(model.getExcerpt());
            article.setContent(model.getContent());
            article.setSignature(model.getSignature());
            article.setHeadline(model.getHeadline());
            article.setWordCount(model.getWordCount());
            article.setUrl(model.getUrl());
            // The translator settings go in one call with four values: the translate URL, whether
            // the online dictionary is disabled, and the translator package and activity.
            article.setTranslator(model.getTranslateUrl(), model.isOnlineDictionaryDisabled(), model.getTranslatorPackage(), model.getTranslatorActivity());

            // The config feeds two setters: one takes five link and path values, the other takes
            // the page URL. With no config, neither setter runs.
            MetadataEntity.Config links = model.getConfig();
            if (links != null) {
                article.setLinks(links.getUrl(), links.getTag(), links.getListenPath(), links.getLibraryPath(), links.getRssImportPath());
                article.setFacebookPageUrl(links.getFacebookPage());
            }

            MetadataEntity.Attachment metaAttachment = model.getAttachment();

            // The cover is set only when the metadata has an attachment. Its file URL, name, MIME
            // type, size and duration are copied into a fresh Article.Attachment.
            if (metaAttachment != null) {
                Article.Attachment attachment = article.new Attachment();

                attachment.setFileUrl(metaAttachment.getFileUrl());
                attachment.setFileName(metaAttachment.getFileName());
                attachment.setMimeType(metaAttachment.getMimeType());
                attachment.setSize(metaAttachment.getSize());
                attachment.setDuration(metaAttachment.getDuration());

                article.setCover(attachment);
            }

            article.setBody(model.getBody());
            article.setLead(model.getLead());
            article.setNotes(model.getNotes());
            article.setKeywords(model.getKeywords());
            article.setLocale(model.getLocale());

            // Details is an inner class, so it can only be built through an existing Article
            // instance such as this one.
            Article.Details details = article.new Details();
            // With no details part in the model the details stay unset.
            MetadataEntity.Details metaDetails = model.getDetails();

            if (metaDetails != null) {
                details.setName(metaDetails.getName());
                details.setLabel(metaDetails.getLabel());
                details.setCode(metaDetails.getCode());
                details.setType(metaDetails.getType());
                details.setValue(metaDetails.getValue());
                details.setUnit(metaDetails.getUnit());
                details.setMin(metaDetails.getMin());
                details.setMax(metaDetails.getMax());
                details.setStep(metaDetails.getStep());
                details.setFormat(metaDetails.getFormat());
                details.setPrefix(metaDetails.getPrefix());
                details.setSuffix(metaDetails.getSuffix());
                details.setPlaceholder(metaDetails.getPlaceholder());
                details.setHint(metaDetails.getHint());
                details.setError(metaDetails.getError());
                details.setWarning(metaDetails.getWarning());
                details.setDefaultValue(metaDetails.getDefaultValue());
                details.setRegex(metaDetails.getRegex());
                details.setHelpText(metaDetails.getHelpText());

                // The details object is attached only after all nineteen of its fields have been
                // filled from the metadata.
                article.setDetails(details);
            }
        }

        return article;
    }

}
