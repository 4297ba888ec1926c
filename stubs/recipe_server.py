#!/usr/bin/env python3
"""Stand-in for the recipe web API (the real server can't be had here).

Serves GET /api.php?type=T&id=N on 127.0.0.1 from recipes.json beside this file: a JSON object
{"recipes": [...]} with the recipes of type T whose id is above N (no recipes for an unknown type).
Usage: python3 stubs/recipe_server.py PORT
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "recipes.json")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        if url.path != "/api.php":
            return self.send_error(404)
        above = int(query.get("id", ["0"])[0])
        with open(DATA, encoding="utf-8") as f:
            recipes = json.load(f).get(query.get("type", [""])[0], [])
        body = json.dumps({"recipes": [r for r in recipes if r["id"] > above]}).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
