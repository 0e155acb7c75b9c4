/*
 * Gathers the metadata of one content item: text fields such as title, body, excerpt and keywords,
 * publication status and version, and translator settings. It also references three nested beans:
 * an Attachment for a file, a Details block of string-valued settings, and a Config of a tag, a
 * URL, a page link and deep-link paths. Nothing is derived; each getter returns its field as last
 * stored. Only details is created up front, so getDetails is non-null by default, while
 * getAttachment and getConfig return null until their setters run.
 */
package app.model;

public class MetadataEntity {

    private Attachment attachment;
    private String author;
    private String body;
    private String category;
    private Config config;
    private String content;
    /**
     * Built eagerly so callers can read details without a null check; calling setDetails(null)
     * removes that, and getDetails then returns null.
     */
    private Details details = new Details();
    private String excerpt;
    private String headline;
    private String id;
    private String keywords;
    private String lead;
    private String locale;
    private String notes;
    /**
     * Defaults to false, so a new entity reads as unpublished.
     */
    private boolean published;
    private String signature;
    private String source;
    private String status;
    private String subtitle;
    private String title;
    private String url;
    /**
     * version and wordCount are ints; setVersion accepts any value, including zero and negatives,
     * and does not compare it with the current one.
     */
    private int version;
    private int wordCount;

    public Attachment getAttachment() {
        return attachment;
    }

    public String getAuthor() {
        return author;
    }

    public String getBody() {
        return body;
    }

    public String getCategory() {
        return category;
    }

    public Config getConfig() {
        return config;
    }

    public String getContent() {
        return content;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLead() {
        return lead;
    }

    public String getLocale() {
        return locale;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isPublished() {
        return published;
    }

    public String getSignature() {
        return signature;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    // The translator's settings: the online dictionary's URL template and switch, and the
    // external translator app.
    private String translateUrl;
    /**
     * Starts false, so isOnlineDictionaryDisabled reports false until setTranslator passes true.
     */
    private boolean onlineDictionaryDisabled;
    private String translatorPackage;
    private String translatorActivity;

    public String getTranslateUrl() {
        return translateUrl;
    }

    public boolean isOnlineDictionaryDisabled() {
        return onlineDictionaryDisabled;
    }

    public String getTranslatorPackage() {
        return translatorPackage;
    }

    public String getTranslatorActivity() {
        return translatorActivity;
    }

    /**
     * Replaces all four translator fields at once. To change only one, pass the other three back
     * in, for example from the getters, or they are overwritten; null strings are stored as given.
     */
    public void setTranslator(String translateUrl, boolean onlineDictionaryDisabled, String translatorPackage, String translatorActivity) {
        this.translateUrl = translateUrl;
        this.onlineDictionaryDisabled = onlineDictionaryDisabled;
        this.translatorPackage = translatorPackage;
        this.translatorActivity = translatorActivity;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Describes one attached file by name, URL, MIME type, size and duration, each set and read
     * independently; nothing checks that the MIME type matches the file name.
     */
    public static class Attachment {

        private int duration;
        private String fileName;
        private String fileUrl;
        private String mimeType;
        /**
         * An int, so the largest size it can hold is 2,147,483,647; duration is an int as well.
         */
        private int size;

        public int getDuration() {
            return duration;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getMimeType() {
            return mimeType;
        }

        public int getSize() {
            return size;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setSize(int size) {
            this.size = size;
        }

    }

    /**
     * Every setting, including min, max, step and defaultValue, is a String. Readers must parse
     * any numbers themselves, and nothing here checks that min is below max or that value lies
     * between them.
     */
    public static class Details {

        private String code;
        private String defaultValue;
        private String error;
        private String format;
        private String helpText;
        private String hint;
        private String label;
        private String max;
        private String min;
        private String name;
        private String placeholder;
        private String prefix;
        private String regex;
        private String step;
        private String suffix;
        private String type;
        private String unit;
        private String value;
        private String warning;

        public String getCode() {
            return code;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public String getError() {
            return error;
        }

        public String getFormat() {
            return format;
        }

        public String getHelpText() {
            return helpText;
        }

        public String getHint() {
            return hint;
        }

        public String getLabel() {
            return label;
        }

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public String getName() {
            return name;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getRegex() {
            return regex;
        }

        public String getStep() {
            return step;
        }

        public String getSuffix() {
            return suffix;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }

        public String getWarning() {
            return warning;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setHelpText(String helpText) {
            this.helpText = helpText;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        /**
         * Kept as plain text and not compiled here, so a malformed pattern only shows up where a
         * caller compiles it.
         */
        public void setRegex(String regex) {
            this.regex = regex;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * Holds a tag, a base URL, a page link and three deep-link paths; the paths change only
     * together through setPaths, while the other three fields have their own setters.
     */
    public static class Config {

        private String tag;
        private String url;
        private String listenPath;
        private String libraryPath;
        private String rssImportPath;
        private String facebookPage;

        public String getListenPath() {
            return listenPath;
        }

        public String getLibraryPath() {
            return libraryPath;
        }

        public String getRssImportPath() {
            return rssImportPath;
        }

        /** The deep-link paths of a lesson, a library object and an RSS import. */
        public void setPaths(String listenPath, String libraryPath, String rssImportPath) {
            // All three paths are overwritten on each call; passing null for one clears it, so
            // pass its current value to keep it.
            this.listenPath = listenPath;
            this.libraryPath = libraryPath;
            this.rssImportPath = rssImportPath;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * This url belongs to the Config alone and is separate from the outer entity's url field.
         */
        public void setUrl(String url) {
            this.url = url;
        }

        public String getFacebookPage() {
            return facebookPage;
        }

        public void setFacebookPage(String facebookPage) {
            this.facebookPage = facebookPage;
        }

    }

}
